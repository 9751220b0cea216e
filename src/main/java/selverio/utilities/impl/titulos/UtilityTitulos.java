/*
 * Routes each kind of source document to the helper that builds, validates or adjusts its
 * financial titles, and handles a few list and date adjustments itself. Each method creates a new
 * helper instance per call and passes its arguments straight through, so no state is kept between
 * calls on this object. Methods returning a raw List leave the element type to the helper. The few
 * methods with logic of their own work directly on the title objects and lists they are given.
 */
package selverio.utilities.impl.titulos;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.ApuracaoLocacaoContrato;
import selverio.model.vo.CancAntecTitulos;
import selverio.model.vo.CompensacaoChequeTerceiros;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.Cte;
import selverio.model.vo.DevolucaoPedComercio;
import selverio.model.vo.DevolucaoVendas;
import selverio.model.vo.DuplicataTransporte;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.FaturaCte;
import selverio.model.vo.FaturaTitulos;
import selverio.model.vo.GeracaoFaturamento;
import selverio.model.vo.GrupoCompensacaoTerceiros;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesGerenciais;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.OrdemCompraVencimentos;
import selverio.model.vo.OrdemServicoInspecao;
import selverio.model.vo.Pedido;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.PreFaturamentoPed;
import selverio.model.vo.RenegociacaoTitulos;
import selverio.model.vo.Rps;
import selverio.model.vo.SegundaViaDocumento;
import selverio.model.vo.TipoOperacaoGeracaoFaturamento;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;

/**
 * Responsavel pela Geração dos Títulos. Essa classe deverá ser a única
 * responsavel por geração de títulos para aplicação.
 * 
 * Separação dos Títulos por módulos:
 * 
 * selverio.utilities.impl.titulos Qualquer classe que tenha mais de uma
 * classe que realizam a geração de títulos possuem o prefixo Aux + classe
 */

public class UtilityTitulos {

	/**
	 * Builds the titles for a purchase order, using the financial options as configuration;
	 * generation failures come back as ExceptionGeracaoTitulos.
	 */
	public List criarTitulos(OrdemCompra vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxTitulosOrdemCompra().criarTitulos(vo, opcoes);
	}

	public List criarTitulos(CancAntecTitulos vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxTitulosCancAntecTitulos().criarTitulos(vo, opcoes);
	}

	/**
	 * Returns a single title for one due-date entry of a purchase order rather than a list, and
	 * declares no checked exception.
	 */
	public Titulo criarTitulo(OrdemCompraVencimentos venc, OpcoesFinanceiras opcoes) {
		return new AuxTitulosOrdemCompra().criarTitulos(venc, opcoes);
	}

	public List criarTitulos(Pedido vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxPedido().criarTitulos(vo, opcoes);
	}

	/**
	 * The total is passed separately from the invoice, so the caller decides which amount is split
	 * into titles.
	 */
	public List criarTitulos(FaturaTitulos vo, Double valorTotal, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxTitulosFatura().criaTitulos(vo, valorTotal, opcoes);
	}

	public List criarTitulos(NotaFiscalTerceiros vo, EmpresaContabilidade cont, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		// The helper takes the options before the accounting company, the reverse of this method's
		// parameter order.
		return new AuxNotaFiscalTerceiros().criarTitulos(vo, opcoes, cont);
	}

	public List criarTitulos(ContratoLocacao vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxContratoLocacao().criarTitulos(vo, opcoes);
	}

	public List criarTitulos(NotaContratoLocacao vo, OpcoesFinanceiras opcoes, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		return new AuxNotaContratoLocacao().criarTitulos(vo, opcoes, opcoesLocacao);
	}

	/**
	 * The caller supplies the due date explicitly instead of leaving it to a payment condition.
	 */
	public List criarTitulos(Rps vo, OpcoesFinanceiras opcoes, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		return new AuxRPS().criarTitulos(vo, opcoes, dataVencimento, opcoesLocacao);
	}

	public List criarTitulos(NotaFiscalPropria vo, OpcoesFinanceiras opcoes, EmpresaFinanceiro empresaFinanceiro, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos {
		return new AuxNotaFiscalPropria().criarTitulos(vo, opcoes, empresaFinanceiro, empresaContabilidade);
	}

	/**
	 * Shares its delegation with atualizaBCComissaoRepresentante below; both hand the invoice and
	 * its existing titles to the same helper call.
	 */
	public void atualizarRecalcComissaoTitulosNFBasePedido(NotaFiscalPropria vo, List titulos) throws ExceptionService {
		new AuxNotaFiscalPropria().verificarSetarRepTitulos(vo, titulos);
	}

	public List criarTitulos(Cte vo, OpcoesFinanceiras opcoes, EmpresaFinanceiro empresaFinanceiro, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos {
		return new AuxCte().criarTitulos(vo, opcoes, empresaFinanceiro, empresaContabilidade);
	}

	/**
	 * Returns one title, working from the title passed in alongside the advance.
	 */
	public Titulo criarTitulos(AdiantamentoViagem vo, Titulo t, OpcoesFinanceiras opcoes, OpcoesGerenciais opcoesGerenciais) throws ExceptionGeracaoTitulos {
		return new AuxAdiantamentoViagem().criarTitulos(vo, t, opcoes, opcoesGerenciais);
	}

	/**
	 * Same helper as the overload above, with the closing total passed first.
	 */
	public Titulo criarTitulos(Double valorTotalFechamento, AdiantamentoViagem vo, Titulo t, OpcoesFinanceiras opcoes, OpcoesGerenciais opcoesGerenciais) throws ExceptionGeracaoTitulos {
		return new AuxAdiantamentoViagem().criarTitulos(valorTotalFechamento, vo, t, opcoes, opcoesGerenciais);
	}

	/**
	 * Dates, value and financial discount all come from the caller, and no checked exception is
	 * declared.
	 */
	public Titulo criarTitulos(DuplicataTransporte vo, Date dataEmissao, Date dataVencimento, Date dataCompetencia, OpcoesFinanceiras opcoesFinanceiras, Double valor, Double descFinancTitulo) {
		return new AuxDuplicataTransporte().criarTitulos(vo, dataEmissao, dataVencimento, dataCompetencia, opcoesFinanceiras, valor, descFinancTitulo);
	}

	public List criarTitulos(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo, FaturaCte f, Titulo t) throws ExceptionGeracaoTitulos {
		return new AuxGeracaoFaturamento().criarTitulos(ti, vo, f, t);
	}

	public List criarTitulos(PedidoComercio vo, PlanoContaGerencial pcAcrescimo, PlanoContaGerencial pcDesconto, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		return new AuxPedidoComercio().criarTitulos(vo, pcAcrescimo, pcDesconto, op);
	}

	/**
	 * Receives the titles being renegotiated alongside the renegotiation record.
	 */
	public List criarTitulos(RenegociacaoTitulos vo, OpcoesFinanceiras opcoes, List<Titulo> titulos) throws ExceptionGeracaoTitulos {
		return new AuxRenegociacaoTitulos().criarTitulos(vo, opcoes, titulos);
	}

	/**
	 * Sibling of the commerce-order overload above, calling the helper's single-form variant with
	 * the same arguments.
	 */
	public List criarTitulosUnicaForma(PedidoComercio vo, PlanoContaGerencial pcAcrescimo, PlanoContaGerencial pcDesconto, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		return new AuxPedidoComercio().criarTitulosUnicaForma(vo, pcAcrescimo, pcDesconto, op);
	}

	/**
	 * The total, the average-days calculation, its validation and the error-message parsing all
	 * come from a fresh generic helper.
	 */
	public Double getValorTotalTitulos(List<Titulo> titulos) {
		return new AuxTitulos().getValorTotalTitulos(titulos);
	}

	/**
	 * Parcelas is passed as a string and interpreted by the helper together with the payment
	 * condition.
	 */
	public int calcularNrDiasMedios(CondicoesPagamento cond, String parcelas) {
		return new AuxTitulos().calcularNrDiasMedios(cond, parcelas);
	}

	public boolean validaNrDiasMedios(CondicoesPagamento cond, String parcelas) {
		return new AuxTitulos().validaNrDiasMedios(cond, parcelas);
	}

	/**
	 * Takes a database error message and returns whatever title number the helper extracts from
	 * it.
	 */
	public String getNrTituloBaixadoFromBDError(String msg) {
		return new AuxTitulos().getNrTituloBaixadoFromBDError(msg);
	}

	/**
	 * The validarValoresTitulo overloads throw ExceptionValidation when the document's title
	 * values fail the helper's checks.
	 */
	public void validarValoresTitulo(NotaFiscalPropria nf) throws ExceptionValidation {
		new AuxNotaFiscalPropria().validarValoresTitulos(nf);
	}

	public void validarValoresTitulo(Cte ct) throws ExceptionValidation {
		new AuxCte().validarValoresTitulos(ct);
	}

	public void validarValoresTitulo(NotaFiscalTerceiros nf) throws ExceptionValidation {
		new AuxNotaFiscalTerceiros().validarValoresTitulos(nf);
	}

	public void validarValoresTitulo(Pedido ped) throws ExceptionValidation {
		new AuxPedido().validarValoresTitulos(ped);
	}

	public void validarValoresTitulo(OrdemCompra oc) throws ExceptionValidation {
		new AuxTitulosOrdemCompra().validarValoresTitulos(oc);
	}

	/**
	 * Takes the list first but forwards it in the same order as
	 * atualizarRecalcComissaoTitulosNFBasePedido.
	 */
	public void atualizaBCComissaoRepresentante(List titulos, NotaFiscalPropria vo) throws ExceptionService {
		new AuxNotaFiscalPropria().verificarSetarRepTitulos(vo, titulos);
	}

	/**
	 * Identical delegation to validarValoresTitulo(NotaFiscalTerceiros) under a plural name.
	 */
	public void validarValoresTitulos(NotaFiscalTerceiros vo) throws ExceptionValidation {
		new AuxNotaFiscalTerceiros().validarValoresTitulos(vo);
	}

	/**
	 * Returns the helper's map for the given purchase-order items; the key and value types are not
	 * declared here.
	 */
	public HashMap getValorFinanceiroOC(List<ItemOrdemCompra> itens) {
		return new AuxTitulosOrdemCompra().getValorFinanceiroOC(itens);
	}

	public List criarTitulos(OrdemServicoInspecao vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxOrdemServicoInspecao().criarTitulos(vo, opcoes);
	}

	public List criarTitulos(SegundaViaDocumento vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxTitulosSegundaViaDocumento().criarTitulos(vo, opcoes);
	}

	public List criarTitulos(PreFaturamentoPed vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		return new AuxTitulosPreFaturamentoPed().criarTitulos(vo, opcoes);
	}

	/**
	 * Copies the title's competence date into each managerial entry's registration date and its
	 * due date into the entry's expected date, keeping the entries aligned with the title. A null
	 * title or a null entry list leaves everything unchanged.
	 */
	public void updateLancGerencial(Titulo vo) {
		if (vo != null && vo.getLancCtbGerencial() != null) {
			for (LancamentoCtbGerencial lanc : vo.getLancCtbGerencial()) {
				lanc.setDataCadastro(vo.getDataCompetencia());
				lanc.setDataPrevista(vo.getDataVencimento());
			}

		}
	}

	public List criarTitulos(ApuracaoLocacaoContrato vo, OpcoesFinanceiras opcoes, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		return new AuxApuracaoLocacaoContrato().criarTitulos(vo, opcoes, opcoesLocacao);
	}

	/**
	 * Passes the given title through to the CNAB return helper along with the received return
	 * record.
	 */
	public Titulo criarTitulos(RetornoRecebimentoCnab retornoRecebimentoCnab, EmpresaFinanceiro empresaFinanceiro, Titulo titulo) {
		return new AuxRetornoCnabTituloAntecipado().criarTitulos(retornoRecebimentoCnab, empresaFinanceiro, titulo);
	}
	/**
	 * Removes in place every title whose value is zero or negative, so the list must be modifiable
	 * and must not be null. For values [10, 0, -5, 7], index 1 is removed and i steps back to 0,
	 * then -5 moves to index 1 and is removed in turn, leaving [10, 7].
	 */
	public void removerTitulosValor0(List<Titulo> titulos){
		
		for (int i = 0; i < titulos.size(); i++) {
			Titulo titulo = titulos.get(i);
			// The comparison unboxes or widens the title's value against 0.0, so a zero balance is
			// treated the same as a negative one.
			if (titulo.getValor() <= 0d){
				titulos.remove(i);
				// o proximo elemento passou a ocupar a posicao removida
				i--;
			}
		}
		
	}
	
	/**
	 * Returns nothing, so whatever the helper creates is handled on the objects passed in.
	 */
	public void criarTituloDevolucaoCheque(CompensacaoChequeTerceiros vo, PlanoContaGerencial pcGer, Empresa emp, OpcoesFinanceiras op) {
		new AuxGeraTituloChequeTerceiros().criarTituloDevolucaoCheque(vo, pcGer, emp, op);
	}

	/**
	 * Applies the single-cheque overload to each compensation in the group, in the collection's
	 * iteration order, sharing the same plan account, company and options. An empty group creates
	 * nothing.
	 */
	public void criarTituloDevolucaoCheque(GrupoCompensacaoTerceiros vo, PlanoContaGerencial pcGer, Empresa emp, OpcoesFinanceiras op) {
		for (CompensacaoChequeTerceiros c : vo.getCompensacaoChequesTerceiros()) {
			criarTituloDevolucaoCheque(c, pcGer, emp, op);
		}
	}
	
	/**
	 * ExceptionService is raised by the helper when the titles do not satisfy the payment
	 * condition and options.
	 */
	public void validarTitulos(CondicoesPagamento p, OpcoesFinanceiras opcaoFinanceira, List<Titulo> titulos) throws ExceptionService{
		new AuxValidarTitulos().validarTitulos(p, opcaoFinanceira, titulos);
	}
	
	/**
	 * The due date is forwarded before the accounting company to match the helper's parameter
	 * order, and pagRec passes through unchanged.
	 */
	public Titulo criarTituloDevolucaoVendas(DevolucaoVendas vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade, Date dataVencimento, Short pagRec) throws ExceptionGeracaoTitulos {
		return new AuxTitulosDevolucaoVendas().criarTituloDevolvido(vo, opcaoFinanceira, dataVencimento, empresaContabilidade, pagRec);
	}
	
	/**
	 * Unlike criarTituloDevolucaoVendas, no due date is passed in for the advance-credit title.
	 */
	public Titulo criarTituloCreditoAntecipadoDevolucaoVendas(DevolucaoVendas vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade, Short pagRec) throws ExceptionGeracaoTitulos {
		return new AuxTitulosDevolucaoVendas().criarTituloCreditoAntecipadoDevolucaoVendas(vo, opcaoFinanceira, empresaContabilidade, pagRec);
	}
	
	/**
	 * Mirrors the sales-return advance credit above, for a commerce-order return.
	 */
	public Titulo criarTituloCreditoAntecipadoDevolucaoPedComercio(DevolucaoPedComercio vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade, Short pagRec) throws ExceptionGeracaoTitulos {
		return new AuxTitulosDevolucaoPedComercio().criarTituloCreditoAntecipadoDevolucaoPedComercio(vo, opcaoFinanceira, empresaContabilidade, pagRec);
	}
	
	
}
