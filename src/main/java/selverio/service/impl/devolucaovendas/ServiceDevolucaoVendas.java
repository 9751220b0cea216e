/*
 * Saves and deletes sales returns read from request attributes, together with the financial
 * records each one builds. On save, the return's positive values become a settlement group that
 * writes off part of the balances of the returned notes' titles, a title to pay back, and a credit
 * title settled in its own group. Commission reversal entries are built per returned own note. The
 * return is saved, its titles are pointed back at it and it is saved again, and records that the
 * rebuild left unlinked or replaced are then reloaded and deleted. Deleting a return clears the
 * titles' back-references first and then deletes those titles.
 */
package selverio.service.impl.devolucaovendas;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsDevolucaoVendas;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.DevolucaoVendas;
import selverio.model.vo.DevolucaoVendasItens;
import selverio.model.vo.DevolucaoVendasLancComissao;
import selverio.model.vo.DevolucaoVendasNFPropria;
import selverio.model.vo.DevolucaoVendasNFTerceiros;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.LancamentoComissaoRepresentante;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import contatocore.util.ContatoFormatUtil;
import selverio.utilities.impl.titulos.UtilityTitulos;

/**
 * Holds no instance fields: each public method reads its inputs from the request context and works
 * only through the DAOs of CoreDAOFactory.
 */
public class ServiceDevolucaoVendas extends CoreService {
	
	/**
	 * Each constant equals the name of one public method below.
	 */
	public static final String SALVAR_DEVOLUCAO_VENDAS = "salvarDevolucaoVendas";
	public static final String EXISTE_NF_PROPRIA_DEVOLVIDA = "existeNFPropriaDevolvida";
	public static final String EXISTE_NF_TERCEIROS_DEVOLVIDA = "existeNFTerceirosDevolvida";
	public static final String DELETAR_DEVOLUCAO_VENDAS = "deletarDevolucaoVendas";
	
	/**
	 * Expects the attributes "devolucaoVendas", "opcoesFinanceiras" and "empresaContabilidade".
	 * The steps run in a fixed order: rebuild, first save, back-links, optional second save, then
	 * cleanup. The cleanup compares the new links with the ones held from before the rebuild, so
	 * it must run after the saves. Returns the instance given back by the last save, not the one
	 * read from the request.
	 */
	public DevolucaoVendas salvarDevolucaoVendas(CoreRequestContext request) throws ExceptionGeracaoTitulos, ExceptionDatabase {
		DevolucaoVendas vo = (DevolucaoVendas) request.getAttribute("devolucaoVendas");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
		
		GrupoDeBaixa grupoBaixaDevolucao = null;
		GrupoDeBaixa grupoBaixaCredito = null;
		Titulo tituloDevolver = null;
		List<BaixaTitulo> baixasCredito = new ArrayList<BaixaTitulo>();
		
		// The links of a devolution that is already saved are kept before the rebuild, so that
		// records left unlinked or replaced after saving can be deleted further down. The credit
		// settlements are kept apart, because a kept credit group gets new ones.
		if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {			
			grupoBaixaDevolucao = vo.getGrupoDeBaixa();
			grupoBaixaCredito = vo.getGrupoDeBaixaCredito();
			tituloDevolver = vo.getTituloDevolver();
			if (grupoBaixaCredito != null)
				baixasCredito.addAll(grupoBaixaCredito.getBaixaTitulo());
		}
				
		// monta baixas e titulos da devolucao
		if (vo.getGerarTituloBaixaDevolucao().equals((short) 1))
			getGrupoDeBaixaDevolucao(vo, opcoesFinanceiras, empresaContabilidade);
		else {
			// Clearing these links makes the cleanup below delete any group, credit group and
			// title that an earlier save stored.
			vo.setGrupoDeBaixa(null);
			vo.setGrupoDeBaixaCredito(null);
			vo.setTituloDevolver(null);
			vo.setDataVencimentoTituloDevolver(null);
		}
		
		// monta lancamento comissao
		if (vo.getGerarLancamentoEstornoComissao().equals((short) 1))
			vo.setLancamentosComissao(getLancamentosComissaoRepresentante(vo));
		else {
			// An empty list rather than null, so the saved return holds no commission entries.
			vo.setLancamentosComissao(new ArrayList<DevolucaoVendasLancComissao>());	
			vo.setDataLancamentoEstornoComissao(null);
		}
			
		//salva			
		vo = (DevolucaoVendas) CoreDAOFactory.getInstance().getDAODevolucaoVendas().saveOrUpdate(vo);
		
		// The titles refer back to the return, which only has its saved identity after the first
		// save. The second save runs only when at least one credit title or a title to pay back
		// got that link.
		boolean exists = false;
		if (vo.getGrupoDeBaixaCredito() != null) {
			for (BaixaTitulo b : vo.getGrupoDeBaixaCredito().getBaixaTitulo()) {
				b.getTitulo().setDevolucaoVendas(vo);
				exists = true;
			}	
		}
		
		if (vo.getTituloDevolver() != null) {
			vo.getTituloDevolver().setDevolucaoVendas(vo);
			exists = true;
		}
		
		if (exists)
			vo = (DevolucaoVendas) CoreDAOFactory.getInstance().getDAODevolucaoVendas().saveOrUpdate(vo);
		
		// verifica antigos que foram a null, entao deleta os mesmos
		if (vo.getGrupoDeBaixa() == null && grupoBaixaDevolucao != null) {
			// The group is reloaded by its key, so the delete works on the stored record rather
			// than on the copy held since before the rebuild.
			grupoBaixaDevolucao = (GrupoDeBaixa) CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().findByPrimaryKey(grupoBaixaDevolucao.getIdentificador());
			CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().delete(grupoBaixaDevolucao);
		}
			
		if (vo.getGrupoDeBaixaCredito() == null && grupoBaixaCredito != null) {
			// The titles are gathered from the held copy before it is replaced by the reloaded
			// group, then each one is reloaded by its key and deleted after the group.
			List<Titulo> titulos = new ArrayList<Titulo>();
			for (BaixaTitulo b : grupoBaixaCredito.getBaixaTitulo())
				titulos.add(b.getTitulo());
			
			grupoBaixaCredito = (GrupoDeBaixa) CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().findByPrimaryKey(grupoBaixaCredito.getIdentificador());
			CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().delete(grupoBaixaCredito);
			
			for (Titulo t : titulos) {
				t = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().findByPrimaryKey(t.getIdentificador());
				CoreDAOFactory.getInstance().getDAOTitulo().delete(t);
			}
		}
		
		// A kept credit group settles only the new credit title: the old settlements and their
		// titles are reloaded and deleted.
		if (vo.getGrupoDeBaixaCredito() != null && grupoBaixaCredito != null) {
			// These are the settlements copied before the rebuild. gerarBaixaCreditoDevolucao
			// gives a kept group a fresh list, so none of them is among the newly saved ones.
			for (BaixaTitulo b : baixasCredito) {
				CoreDAOFactory.getInstance().getDAOBaixaTitulo().delete(CoreDAOFactory.getInstance().getDAOBaixaTitulo().findByPrimaryKey(b.getIdentificador()));
				CoreDAOFactory.getInstance().getDAOTitulo().delete(CoreDAOFactory.getInstance().getDAOTitulo().findByPrimaryKey(b.getTitulo().getIdentificador()));
			}
		}
		
		// The title to return is built anew on each save, so the earlier one goes whether it was
		// dropped or replaced.
		if (vo.getTituloDevolver() != tituloDevolver && tituloDevolver != null) {
			tituloDevolver = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().findByPrimaryKey(tituloDevolver.getIdentificador());
			CoreDAOFactory.getInstance().getDAOTitulo().delete(tituloDevolver);
		}
		
		return vo;
	}
	
	/**
	 * The three parts are independent: each positive value builds its record, and zero or a
	 * negative value clears that link. The write-off is built first, then the title to pay back,
	 * then the credit title with its settlement.
	 */
	private void getGrupoDeBaixaDevolucao(DevolucaoVendas vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos, ExceptionDatabase {
		
		if (vo.getValorBaixaDevolucao() > 0)
			gerarBaixaDevolucao(vo);		
		else
			vo.setGrupoDeBaixa(null);
		
		if (vo.getValorDevolver() > 0)
			gerarTituloASerDevolvido(vo, opcaoFinanceira, empresaContabilidade);
		else
			vo.setTituloDevolver(null);
		
		if (vo.getValorCredito() > 0)
			gerarTituloCreditoAntecipado(vo, opcaoFinanceira, empresaContabilidade);
		else
			vo.setGrupoDeBaixaCredito(null);
	}
	
	/**
	 * The settlement date is the entry date of the generated third-party note when one exists,
	 * otherwise the issue date of the generated own note. A kept group gets the new date and an
	 * emptied list. A new group is a receivable-side group (pagRec 1) for DEVOLUCAO_VENDA and 0
	 * otherwise.
	 */
	private void gerarBaixaDevolucao(DevolucaoVendas vo) {
		Date dataBaixa = null;
		if (vo.getNotaTerceirosGerada() != null)
			dataBaixa = vo.getNotaTerceirosGerada().getDataEntrada();
		else
			dataBaixa = vo.getNotaPropriaGerada().getDataEmissaoNota();
		
		GrupoDeBaixa g = null;
		if (vo.getGrupoDeBaixa() != null) {
			g = vo.getGrupoDeBaixa();
			g.setDataLiquidacao(dataBaixa);
			g.getBaixaTitulo().clear();
		} else {
			Short pagRec = vo.getTipoDevolucao().equals(ConstantsDevolucaoVendas.DEVOLUCAO_VENDA) ? (short) 1 : (short) 0;
			g = getGrupoDeBaixa(dataBaixa, vo.getEmpresa(), pagRec);
		}
		
		Double vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vo.getValorBaixaDevolucao(), 2);
		Double valorSaldoTitulos = 0.0;
		int nrParcelas = 0;
		Double percentual = 0.0;
		Double valorTotalBaixasGeradas = 0.0;
		int count = 0;
		
		// pega o valor dos saldos dos titulos a fim de dar um percentual para as baixas
		for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
			NotaFiscalPropria n = d.getNotaFiscalPropria();
			for (Titulo t : n.getTitulos()) {
				valorSaldoTitulos += t.getSaldo();
				nrParcelas++;
			}
		}
		
		// The value is spread over the titles in proportion to their balances. Example: a value of
		// 300 over balances 400 and 600 gives 300*100/1000 = 30.0000 percent, so write-offs of
		// 120.00 and 180.00.
		percentual = (vrBaixaDevolucao * 100) / valorSaldoTitulos;
		percentual = ContatoFormatUtil.arrredondarNumero(percentual, 4);
		
		for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
			NotaFiscalPropria n = d.getNotaFiscalPropria();						
			for (Titulo t : n.getTitulos()) {
				count++;
				Double valorBaixa = ( t.getSaldo() * percentual ) / 100;
				valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa, 2);
				valorTotalBaixasGeradas += valorBaixa;
				
				// corrige a distribuicao do vr total 
				if ( (nrParcelas == count) && !(vrBaixaDevolucao.equals(valorTotalBaixasGeradas)) ) {
					Double diferenca = vrBaixaDevolucao - valorTotalBaixasGeradas;
					diferenca = ContatoFormatUtil.arrredondarNumero(diferenca, 2);
					if (diferenca > 0)
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);
					else
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);						
				}
				
				// A share of zero or less, as for a title with no balance, creates no settlement.
				if (valorBaixa > 0) {
					BaixaTitulo b = getBaixaTitulo(t, valorBaixa, g);
					g.getBaixaTitulo().add(b);
				}					
			}
		}
		
		
		// The third-party titles share what the own-note write-offs left of the value, in the same
		// way: by their own balances, the last installment taking the rounding difference.
		for (BaixaTitulo b : g.getBaixaTitulo())
			vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - b.getValor(), 2);
		// The counters are reset so that the last-installment check counts only third-party
		// titles.
		valorSaldoTitulos = 0.0;
		nrParcelas = 0;
		
		for (DevolucaoVendasNFTerceiros d : vo.getNotasTerceirosDevolvida()) {
			NotaFiscalTerceiros n = d.getNotaFiscalTerceiros();
			for (Titulo t : n.getTitulos()) {
				valorSaldoTitulos += t.getSaldo();
				nrParcelas++;
			}
		}
		
		// When the own-note titles took the whole value, the remainder is 0, the percentage is 0
		// and no third-party settlement is made.
		percentual = (vrBaixaDevolucao * 100) / valorSaldoTitulos;
		percentual = ContatoFormatUtil.arrredondarNumero(percentual, 4);
		valorTotalBaixasGeradas = 0.0;
		count = 0;
		
		for (DevolucaoVendasNFTerceiros d : vo.getNotasTerceirosDevolvida()) {
			NotaFiscalTerceiros n = d.getNotaFiscalTerceiros();
						
			for (Titulo t : n.getTitulos()) {
				count++;
				Double valorBaixa = ( t.getSaldo() * percentual ) / 100;
				valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa, 2);
				valorTotalBaixasGeradas += valorBaixa;
				
				// corrige a distribuicao do vr total 
				if ( (nrParcelas == count) && !(vrBaixaDevolucao.equals(valorTotalBaixasGeradas)) ) {
					Double diferenca = vrBaixaDevolucao - valorTotalBaixasGeradas;
					diferenca = ContatoFormatUtil.arrredondarNumero(diferenca, 2);
					if (diferenca > 0)
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);
					else
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);	
				}
				
				if (valorBaixa > 0) {
					BaixaTitulo b = getBaixaTitulo(t, valorBaixa, g);
					g.getBaixaTitulo().add(b);
				}				
			}
		}
	
		// The group is linked only if at least one settlement was made. Otherwise the link is null
		// and the save path deletes any earlier group.
		if (!g.getBaixaTitulo().isEmpty())
			vo.setGrupoDeBaixa(g);
		else
			vo.setGrupoDeBaixa(null);
	}
	
	private void gerarTituloASerDevolvido(DevolucaoVendas vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos, ExceptionDatabase {
		// The side is the opposite of the write-off group: 0 for DEVOLUCAO_VENDA and 1 otherwise.
		// The due date comes from the return itself.
		Short pagRec = vo.getTipoDevolucao().equals(ConstantsDevolucaoVendas.DEVOLUCAO_VENDA) ? (short) 0 : (short) 1;
		Titulo t = new UtilityTitulos().criarTituloDevolucaoVendas(vo, opcaoFinanceira, empresaContabilidade, vo.getDataVencimentoTituloDevolver(), pagRec);
		// The return does not cascade to this title, so it is saved here, as the credit title is.
		t = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
		vo.setTituloDevolver(t);
	}
		
	private void gerarTituloCreditoAntecipado(DevolucaoVendas vo, OpcoesFinanceiras opcaoFinanceira, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos, ExceptionDatabase {
		// The credit title takes the same side as the write-off group, and the same pagRec is
		// passed on to its settlement group.
		Short pagRec = vo.getTipoDevolucao().equals(ConstantsDevolucaoVendas.DEVOLUCAO_VENDA) ? (short) 1 : (short) 0;
		Titulo t = new UtilityTitulos().criarTituloCreditoAntecipadoDevolucaoVendas(vo, opcaoFinanceira, empresaContabilidade, pagRec);
		t = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
		
		gerarBaixaCreditoDevolucao(vo, t, pagRec);
	}
	
	/**
	 * The date rule is the same as for the write-off group. A kept group gets a new list instead
	 * of a cleared one, so the list object held before the rebuild is left untouched. The group
	 * holds at most one settlement, for the full value of the credit title.
	 */
	private void gerarBaixaCreditoDevolucao(DevolucaoVendas vo, Titulo t, Short pagRec) {
		Date dataBaixa = null;
		if (vo.getNotaTerceirosGerada() != null)
			dataBaixa = vo.getNotaTerceirosGerada().getDataEntrada();
		else
			dataBaixa = vo.getNotaPropriaGerada().getDataEmissaoNota();
		
		GrupoDeBaixa g = null;
		if (vo.getGrupoDeBaixaCredito() != null) {
			g = vo.getGrupoDeBaixaCredito();
			g.setDataLiquidacao(dataBaixa);
			g.setBaixaTitulo(new ArrayList<BaixaTitulo>());
		} else 
			g = getGrupoDeBaixa(dataBaixa, vo.getEmpresa(), pagRec);
		
		// A credit title with no positive value gets no settlement, so the credit link becomes
		// null. The save path then deletes any earlier credit group.
		if (t.getValor() > 0) {
			BaixaTitulo b = getBaixaTitulo(t, t.getValor(), g);
			g.getBaixaTitulo().add(b);	
		}
		
		if (!g.getBaixaTitulo().isEmpty())
			vo.setGrupoDeBaixaCredito(g);
		else
			vo.setGrupoDeBaixaCredito(null);
	}
	
	/**
	 * The settled amount is stored both as the value and as the operation total. The settlement
	 * points at its group here, and callers add it to the group's list, so both sides of the link
	 * are set.
	 */
	private BaixaTitulo getBaixaTitulo(Titulo t, Double valorBaixa, GrupoDeBaixa g) {
		BaixaTitulo b = new BaixaTitulo();
		b.setTitulo(t);
		b.setValor(valorBaixa);
		b.setTotalOperacao(valorBaixa);
		b.setGrupodeBaixa(g);
		return b;
	}
	
	/**
	 * The new group is stamped with the current time as its creation date. Grouping 0 and payment
	 * form 2 are fixed codes for every group made here.
	 */
	private GrupoDeBaixa getGrupoDeBaixa(Date dataBaixa, Empresa empresa, Short pagRec) {
		GrupoDeBaixa g = new GrupoDeBaixa();
		g.setDataCadastro(new Date());
		g.setDataLiquidacao(dataBaixa);
		g.setAgrupamento((short) 0);
		g.setEmpresa(empresa);
		g.setFormaPagamento((short) 2);
		g.setPagRec(pagRec);
		return g;
	}
	
	@SuppressWarnings("unchecked")
	private List<DevolucaoVendasLancComissao> getLancamentosComissaoRepresentante(DevolucaoVendas vo) {
		Date dataLanc = vo.getDataLancamentoEstornoComissao();
		List<DevolucaoVendasLancComissao> lancamentos = new ArrayList<DevolucaoVendasLancComissao>();
		
		for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
			NotaFiscalPropria n = d.getNotaFiscalPropria();
			Double valorTotalComissao = 0.0;
			
			for (DevolucaoVendasItens i : vo.getDevolucaoItens()) {
				if (i.getItemNotaPropria().getNotaFiscalPropria().getIdentificador().equals(n.getIdentificador())) {
					Double qtdeDevolver = i.getQtdeDevolver();
					Double qtdeTotalItem = i.getItemNotaPropria().getQuantidadeTotal();
					Double valorTotalItem = i.getItemNotaPropria().getItemNotaLivroFiscal().getValorTotal();
					Double valorComissao = ( ( qtdeDevolver * valorTotalItem ) / qtdeTotalItem ) * i.getItemNotaPropria().getPercComissao() / 100.0;
					valorTotalComissao += valorComissao;
				}
			}
			
			Boolean existeComissao = false;
			Representante representante = null;
			// The representative comes from the first entry of each title's representative list,
			// and a later title overrides an earlier one. A note whose titles carry none gets no
			// entry.
			for (Titulo t : n.getTitulos()) {
				if (t.getRepresentantes() != null && !t.getRepresentantes().isEmpty()) {
					representante = t.getRepresentantes().get(0).getRepresentante();
					if (representante != null)
						existeComissao = true;	
				}
			}
			
			if (existeComissao) { 
				lancamentos.add(getLancamentoComissaoRepresentante(dataLanc, valorTotalComissao, representante, vo));
			}
		}		
		return lancamentos;
	}
	
	/**
	 * The entry is a debit (debCred 0) that makes no bank movement and is dated with the date
	 * chosen on the return. Its observation lists the numbers of all returned notes and every
	 * returned item of the whole return, not only those of the note the value came from.
	 */
	private DevolucaoVendasLancComissao getLancamentoComissaoRepresentante(Date dataLanc, Double valorTotalComissao, Representante representante, DevolucaoVendas vo) {
		LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
		l.setDataCadastro(new Date());
		l.setDataLancamento(dataLanc);
		l.setDebCred((short) 0);
		l.setEmpresa(vo.getEmpresa());
		l.setGerarMovimentoBancario((short) 0);
		l.setRepresentante(representante);
		l.setValor(valorTotalComissao);
		
		StringBuilder sb = new StringBuilder();
		sb.append("Lancamento de estorno de comissao referente a devolucao total/parcial da(s) nota(s): ");
		for (DevolucaoVendasNFPropria n : vo.getNotasPropriaDevolvida()) {
			sb.append(n.getNotaFiscalPropria().getNumeroNota());
			sb.append(" ");
		}
		
		for (DevolucaoVendasItens d :  vo.getDevolucaoItens()) {
			sb.append("(NF: ");
			sb.append(d.getItemNotaPropria().getNotaFiscalPropria().getNumeroNota());
			sb.append(" Item: ");
			sb.append(d.getItemNotaPropria().getProduto().getIdentificador());
			sb.append(" Qtde Item: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getItemNotaPropria().getQuantidadeTotal(), 2));
			sb.append(" Perc Comissao: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getItemNotaPropria().getPercComissao(), 2));
			sb.append(" Qtde Devolver: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getQtdeDevolver(), 2));
			sb.append(")  ");
		}
		
		l.setObservacao(sb.toString());
		
		DevolucaoVendasLancComissao d = new DevolucaoVendasLancComissao();
		d.setDevolucaoVendas(vo);
		d.setLancamentoComissaoRepresentante(l);	
		return d;
	}
	
	/**
	 * Takes the note from the "notaPropria" attribute and returns whatever the DAO finds for it.
	 */
	public DevolucaoVendasNFPropria existeNFPropriaDevolvida(CoreRequestContext request) {
		NotaFiscalPropria n = (NotaFiscalPropria) request.getAttribute("notaPropria");		
		return CoreDAOFactory.getInstance().getDAODevolucaoVendas().existeNFPropriaDevolvida(n);
	}
	
	/**
	 * Same lookup for a third-party note, taken from the "notaTerceiros" attribute.
	 */
	public DevolucaoVendasNFTerceiros existeNFTerceirosDevolvida(CoreRequestContext request) {
		NotaFiscalTerceiros n = (NotaFiscalTerceiros) request.getAttribute("notaTerceiros");		
		return CoreDAOFactory.getInstance().getDAODevolucaoVendas().existeNFTerceirosDevolvida(n);
	}

	/**
	 * The back-reference from the credit title is cleared before the devolution is deleted. The
	 * title is then reloaded and deleted, and so is the title to pay back. When there are several
	 * credit write-offs, only the title of the last one is deleted.
	 */
	public void deletarDevolucaoVendas(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		// Both titles are taken from the return before it is deleted, because only their
		// identifiers are needed to reload them afterwards.
		DevolucaoVendas vo = (DevolucaoVendas) request.getAttribute("devolucaoVendas");
		Titulo tituloAntecipadoCredito = null;
		Titulo tituloDevolver = vo.getTituloDevolver();
		if (vo.getGrupoDeBaixaCredito() != null) {
			for (BaixaTitulo b :  vo.getGrupoDeBaixaCredito().getBaixaTitulo()) {
				// Each credit title loses its link to the return in memory before the delete, and
				// the variable keeps the title of the last settlement.
				b.getTitulo().setDevolucaoVendas(null);
				tituloAntecipadoCredito = b.getTitulo();
			}
		}
		CoreDAOFactory.getInstance().getDAODevolucaoVendas().delete(vo);				
				
		if (tituloAntecipadoCredito != null) {
			// The title is reloaded by its key after the return is gone, and its link is cleared
			// again on the reloaded copy before that copy is deleted.
			tituloAntecipadoCredito = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), tituloAntecipadoCredito.getIdentificador());
			
			tituloAntecipadoCredito.setDevolucaoVendas(null);
			CoreDAOFactory.getInstance().getDAOTitulo().delete(tituloAntecipadoCredito);
		}
		
		// The title to pay back goes with the devolution, as the credit title does.
		if (tituloDevolver != null) {
			tituloDevolver = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), tituloDevolver.getIdentificador());
			tituloDevolver.setDevolucaoVendas(null);
			CoreDAOFactory.getInstance().getDAOTitulo().delete(tituloDevolver);
		}
	}
}
