/*
 * Records a return of commerce orders. On save, it can settle the returned orders' titles in
 * proportion to the returned amount, create and fully settle a credit title for any credit value,
 * and build commission reversal entries per order. salvarDevolucaoPedComercio drives the private
 * helpers, which fill settlement groups and entries on the return object; only the credit title is
 * saved inside a helper. After persisting the return, it removes old groups, settlements and
 * titles that the new state no longer uses. Deleting a return unlinks and removes its credit
 * title.
 */
package selverio.service.impl.devolucaopedcomercio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.DevolucaoPedComercio;
import selverio.model.vo.DevolucaoPedComercioItens;
import selverio.model.vo.DevolucaoPedComercioLancComissao;
import selverio.model.vo.DevolucaoPedComercioPedidos;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.LancamentoComissaoRepresentante;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import contatocore.util.ContatoFormatUtil;
import selverio.utilities.impl.titulos.UtilityTitulos;

public class ServiceDevolucaoPedComercio extends CoreService {

	/**
	 * Each constant holds exactly the name of the public method it belongs to.
	 */
	public static final String SALVAR_DEVOLUCAO_PED_COMERCIO = "salvarDevolucaoPedComercio";
	public static final String EXISTE_PEDIDO_COMERCIO_DEVOLVIDO = "existePedComercioDevolvido";
	public static final String DELETAR_DEVOLUCAO_PED_COMERCIO = "deletarDevolucaoPedComercio";
	
	public DevolucaoPedComercio salvarDevolucaoPedComercio(CoreRequestContext r) throws ExceptionGeracaoTitulos, ExceptionDatabase {
		DevolucaoPedComercio vo = (DevolucaoPedComercio)r.getAttribute("devolucaoPedComercio");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras)r.getAttribute("opcoesFinanceiras");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade)r.getAttribute("empresaContabilidade");
		
		GrupoDeBaixa grupoBaixaDevolucao = null;
		GrupoDeBaixa grupoBaixaCredito = null;
		List<BaixaTitulo> baixasCredito = new ArrayList<BaixaTitulo>();
		
		// Only an already persisted return (identifier above zero) can have old groups to clean
		// up. The credit settlements are kept apart, because a kept credit group gets new ones.
		if (vo.getIdentificador()!=null && vo.getIdentificador()>0){
			grupoBaixaDevolucao = vo.getGrupoDeBaixa();
			grupoBaixaCredito = vo.getGrupoDeBaixaCredito();
			if (grupoBaixaCredito != null) {
				baixasCredito.addAll(grupoBaixaCredito.getBaixaTitulo());
			}
		}
		
		// The flag is compared with Short.equals, so a null flag throws NullPointerException; any
		// value other than 1 drops both settlement groups.
		if (vo.getGerarTituloBaixaDevolucao().equals((short)1)){
			getGrupoDeBaixaDevolucao(vo,opcoesFinanceiras,empresaContabilidade);
		}
		else {
			vo.setGrupoDeBaixa(null);
			vo.setGrupoDeBaixaCredito(null);
		}

		// Any value other than 1 empties the commission entries and clears their date, so a later
		// save removes the reversal.
		if (vo.getGerarLancamentoEstornoComissao().equals((short)1)){
			vo.setLancamentosComissao(getLancamentosComissaoRepresentante(vo));
		}
		else {
			vo.setLancamentosComissao(new ArrayList<DevolucaoPedComercioLancComissao>());
			vo.setDataLancamentoEstornoComissao(null);
		}
		
		// The rest of the method works on the instance returned by saveOrUpdate, not the one read
		// from the context.
		vo = (DevolucaoPedComercio)CoreDAOFactory.getInstance().getDAODevolucaoPedComercio().saveOrUpdate(vo);
		
		boolean exists = false;
		// Each credit title is pointed at the saved return, and a second save runs only when the
		// credit group holds at least one settlement, to persist those links.
		if (vo.getGrupoDeBaixaCredito() != null) {
			for (BaixaTitulo b : vo.getGrupoDeBaixaCredito().getBaixaTitulo()) {
				b.getTitulo().setDevolucaoPedComercio(vo);
				exists = true;
			}
		}
		
		if (exists) {
			vo = (DevolucaoPedComercio) CoreDAOFactory.getInstance().getDAODevolucaoPedComercio().saveOrUpdate(vo);
		}

		// A settlement group that existed before but was dropped in this save is reloaded by its
		// key and deleted.
		if (vo.getGrupoDeBaixa() == null && grupoBaixaDevolucao!=null){
			grupoBaixaDevolucao = (GrupoDeBaixa) CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().findByPrimaryKey(grupoBaixaDevolucao.getIdentificador());
			CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().delete(grupoBaixaDevolucao);
		}
		
		if (vo.getGrupoDeBaixaCredito() == null && grupoBaixaCredito != null) {
			
			// The titles are gathered from the old group before it is deleted and are deleted only
			// after it.
			List<Titulo> titulos = new ArrayList<Titulo>();
			
			for (BaixaTitulo b : grupoBaixaCredito.getBaixaTitulo()) {
				titulos.add(b.getTitulo());
			}
			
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
			for (BaixaTitulo b : baixasCredito) {
				CoreDAOFactory.getInstance().getDAOBaixaTitulo().delete(CoreDAOFactory.getInstance().getDAOBaixaTitulo().findByPrimaryKey(b.getIdentificador()));
				CoreDAOFactory.getInstance().getDAOTitulo().delete(CoreDAOFactory.getInstance().getDAOTitulo().findByPrimaryKey(b.getTitulo().getIdentificador()));
			}
		}
		
		return vo;
	}
	
	private void getGrupoDeBaixaDevolucao(DevolucaoPedComercio vo,OpcoesFinanceiras opcaoFinanceira,EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos, ExceptionDatabase{
		// Both amounts are unboxed for the comparison, so a null value throws
		// NullPointerException; zero or a negative amount clears the matching group.
		if (vo.getValorBaixaDevolucao()>0){
			gerarBaixaDevolucao(vo);
		}
		else{
			vo.setGrupoDeBaixa(null);
		}
		
		if (vo.getValorCredito()>0){
			gerarTituloCreditoAntecipado(vo,opcaoFinanceira,empresaContabilidade);
		}
		else{
			vo.setGrupoDeBaixaCredito(null);
		}
	}
	
	private void gerarBaixaDevolucao(DevolucaoPedComercio vo){		
		// Settlements are dated with the issue date of the return's own note, so that note must
		// exist.
		Date dataBaixa = vo.getNotaPropriaGerada().getDataEmissaoNota();
		
		GrupoDeBaixa g = null;
		// An existing group is reused with its settlements cleared in place, so the save deletes
		// them and replaces them rather than adding to them.
		if (vo.getGrupoDeBaixa() != null){
			g = vo.getGrupoDeBaixa();
			g.setDataLiquidacao(dataBaixa);
			g.getBaixaTitulo().clear();
		}
		else{			
			// Both callers of getGrupoDeBaixa pass pagRec 1.
			Short pagRec = (short)1;		
			g = getGrupoDeBaixa(dataBaixa,vo.getEmpresa(),pagRec);		
		}
		
		Double vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vo.getValorBaixaDevolucao(), 2);
		Double valorSaldoTitulos = 0.0;		
		int nrParcelas= 0;
		// First pass: total the balance of every title of every returned order and count them as
		// installments.
		for (DevolucaoPedComercioPedidos d : vo.getPedidosDevolvidos()){
			PedidoComercio n = d.getPedidoComercio();
			for (Titulo t : n.getTitulos()){
				valorSaldoTitulos+=t.getSaldo();
				nrParcelas++;
			}
		}
		
		// The returned amount becomes a percentage of that total, to four decimals. Example:
		// 100.00 over three titles of 100.00 each gives 100*100/300, so 33.3333.
		Double percentual = ContatoFormatUtil.arrredondarNumero(((vrBaixaDevolucao*100)/valorSaldoTitulos),4);
		Double valorTotalBaixasGeradas = 0.0;
		int count = 0;
		for (DevolucaoPedComercioPedidos d : vo.getPedidosDevolvidos()){
			PedidoComercio n = d.getPedidoComercio();
			
			for (Titulo t : n.getTitulos()){
				count++;
				// Each title is settled by the same percentage of its own balance, to two
				// decimals: 100.00 at 33.3333 gives 33.33.
				Double valorBaixa = ContatoFormatUtil.arrredondarNumero((t.getSaldo()*percentual/100),2);
				valorTotalBaixasGeradas+=valorBaixa;
				
				// the last installment absorbs the rounding difference
				if (nrParcelas == count && !vrBaixaDevolucao.equals(valorTotalBaixasGeradas )){
					// In the example the three settlements total 99.99, so the last title gets the
					// 0.01 difference and is settled at 33.34; a negative difference lowers it the
					// same way.
					Double diferenca = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - valorTotalBaixasGeradas,2);
					if (diferenca > 0){
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca,2); 
					}
					else{
						valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca,2);
					}
				}				
				// Titles whose share rounds to zero or below get no settlement, and if none is
				// left the return keeps no group.
				if (valorBaixa > 0){
					BaixaTitulo b = getBaixaTitulo(t, valorBaixa, g);
					g.getBaixaTitulo().add(b);
				}
			}
		}
		
		if (!g.getBaixaTitulo().isEmpty()){
			vo.setGrupoDeBaixa(g);
		}
		else{
			vo.setGrupoDeBaixa(null);
		}
	}
	
	private void gerarTituloCreditoAntecipado(DevolucaoPedComercio vo,OpcoesFinanceiras opcaoFinanceira,EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos, ExceptionDatabase{		
		Short pagRec = (short)1;
		// The credit title is saved at once, before the return itself, so the settlement built
		// next refers to a stored title.
		Titulo t = new  UtilityTitulos().criarTituloCreditoAntecipadoDevolucaoPedComercio(vo,opcaoFinanceira,empresaContabilidade, pagRec);
		t=(Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
		
		gerarBaixaCreditoDevolucao(vo,t,pagRec);
	}
	
	private void gerarBaixaCreditoDevolucao(DevolucaoPedComercio vo,Titulo t,Short pagRec){
		Date dataBaixa = vo.getNotaPropriaGerada().getDataEmissaoNota();
		
		GrupoDeBaixa g = null;
		if (vo.getGrupoDeBaixaCredito() != null){
			g = vo.getGrupoDeBaixaCredito();
			g.setDataLiquidacao(dataBaixa);
			// A kept group gets a new empty list instead of having its list cleared, unlike
			// gerarBaixaDevolucao.
			g.setBaixaTitulo(new ArrayList<BaixaTitulo>());
		}
		else{	
			g = getGrupoDeBaixa(dataBaixa,vo.getEmpresa(),pagRec);		
		}
		
		// The credit title is settled for its full value, so this group holds at most one
		// settlement.
		if (t.getValor()>0){
			BaixaTitulo b = getBaixaTitulo(t, t.getValor(), g);
			g.getBaixaTitulo().add(b);
		}
		
		if (!g.getBaixaTitulo().isEmpty()){
			vo.setGrupoDeBaixaCredito(g);
		}
		else{
			vo.setGrupoDeBaixaCredito(null);
		}
	}

	/**
	 * The settlement gets the amount as both value and operation total and points back at its
	 * group; callers also add it to the group's list, so both sides of the link are set.
	 */
	private  BaixaTitulo getBaixaTitulo(Titulo t, Double valorBaixa, GrupoDeBaixa g){
		BaixaTitulo b = new BaixaTitulo();
		b.setTitulo(t);
		b.setValor(valorBaixa);
		b.setTotalOperacao(valorBaixa);
		b.setGrupodeBaixa(g);
		
		return b;
	}
	
	/**
	 * Builds an unsaved group stamped with the current time as its registration date; agrupamento
	 * and formaPagamento are fixed codes.
	 */
	private  GrupoDeBaixa getGrupoDeBaixa(Date dataBaixa,Empresa empresa,Short pagRec){
		GrupoDeBaixa g = new GrupoDeBaixa();
		g.setDataCadastro(new Date());
		g.setDataLiquidacao(dataBaixa);
		g.setAgrupamento((short)0);
		g.setEmpresa(empresa);
		g.setFormaPagamento((short)2);
		g.setPagRec(pagRec);
		
		return g;
		
	}
	
	private List<DevolucaoPedComercioLancComissao> getLancamentosComissaoRepresentante(DevolucaoPedComercio vo){
		Date dataLanc = vo.getDataLancamentoEstornoComissao();
		List<DevolucaoPedComercioLancComissao> lancamentos = new ArrayList<DevolucaoPedComercioLancComissao>();
		
		// One commission entry at most is built per returned order, from the return items that
		// belong to that order.
		for (DevolucaoPedComercioPedidos d : vo.getPedidosDevolvidos()){
			PedidoComercio n = d.getPedidoComercio();
			Double valorTotalComissao = 0.0;			
			for (DevolucaoPedComercioItens i : vo.getDevolucaoItens()){
				if (i.getItemPedidoComercio().getPedidoComercio().getIdentificador().equals(n.getIdentificador())){
					Double qtdeDevolver = i.getQtdeDevolver();
					Double qtdeTotalItem = i.getItemPedidoComercio().getQuantidadeTotal();
					Double valorTotalItem = i.getItemPedidoComercio().getValorTotal();
					// The returned share of the item's value times its commission percent.
					// Example: 2 of 10 units of an item worth 1000.00 at 5% gives 2*1000/10 = 200,
					// then 200*5/100 = 10.00.
					Double valorComissao = ((qtdeDevolver * valorTotalItem / qtdeTotalItem) * i.getItemPedidoComercio().getPercComissao() / 100);
					valorTotalComissao+=valorComissao;
				}
			}
			
			Boolean existeComissao = false;
			Representante representante = null;
			// An entry is made when any title of the order has a non-null first representative;
			// the representative used is the first one of the last title with a non-empty list.
			for (Titulo t : n.getTitulos()){
				if (t.getRepresentantes()!=null && !t.getRepresentantes().isEmpty()){
					representante = t.getRepresentantes().get(0).getRepresentante();
					if (representante!=null){
						existeComissao = true;
					}
				}
			}
			
			// The entry is added even when the summed commission is zero, for example when no
			// return item matches the order.
			if (existeComissao){
				lancamentos.add(getLancamentoComissaoRepresentante(dataLanc,valorTotalComissao,representante,vo));
			}
		}
		
		return lancamentos;
	}
	
	private DevolucaoPedComercioLancComissao getLancamentoComissaoRepresentante(Date dataLanc,Double valorTotalComissao,Representante representante,DevolucaoPedComercio vo){
		LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
		l.setDataCadastro(new Date());
		l.setDataLancamento(dataLanc);
		// debCred and gerarMovimentoBancario are fixed codes.
		l.setDebCred((short)0);
		l.setEmpresa(vo.getEmpresa());
		l.setGerarMovimentoBancario((short)0);
		l.setRepresentante(representante);
		l.setValor(valorTotalComissao);
		
		StringBuilder sb = new StringBuilder(); 
		// The note lists every returned order and every return item of the whole return, not only
		// the order this entry is for.
		sb.append("Lancamento de estorno de comissao referente a devolucao total/parcial dos(s) pedidos(s): ");
		for (DevolucaoPedComercioPedidos n : vo.getPedidosDevolvidos()){
			sb.append(n.getPedidoComercio().getIdentificador());
			sb.append(" ");
		}
		for (DevolucaoPedComercioItens d : vo.getDevolucaoItens()){
			sb.append("(NF: ");
			sb.append(d.getItemPedidoComercio().getPedidoComercio().getIdentificador());
			sb.append(" Item: ");
			sb.append(d.getItemPedidoComercio().getProduto().getIdentificador());
			sb.append(" Qtde Item: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getItemPedidoComercio().getQuantidadeTotal(),2));
			sb.append(" Perc Comissao: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getItemPedidoComercio().getPercComissao(),2));
			sb.append(" Qtde Devolver: ");
			sb.append(ContatoFormatUtil.arrredondarNumero(d.getQtdeDevolver(),2));
			sb.append(")  ");
		}
		l.setObservacao(sb.toString());
	
		// The entry is wrapped in a link record pointing at the return, so it is saved with the
		// return's commission list.
		DevolucaoPedComercioLancComissao d = new DevolucaoPedComercioLancComissao();
		d.setDevolucaoPedComercio(vo);				
		d.setLancamentoComissaoRepresentante(l);
		
		return d;
	}

	/**
	 * Returns the DAO's link record for the given order, as handed back by
	 * existePedComercioDevolvido.
	 */
	public DevolucaoPedComercioPedidos existePedComercioDevolvido(CoreRequestContext r) {
		PedidoComercio n = (PedidoComercio) r.getAttribute("pedidoComercio");
		return CoreDAOFactory.getInstance().getDAODevolucaoPedComercio().existePedComercioDevolvido(n);
	}

	public void deletarDevolucaoPedComercio(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {		
		DevolucaoPedComercio vo = (DevolucaoPedComercio) r.getAttribute("devolucaoPedComercio");
		Titulo tituloAntecipadoCredito = null;
		
		// Credit titles are unlinked before the return is deleted, and the last one seen is kept
		// for deletion; groups built by gerarBaixaCreditoDevolucao hold one settlement, so one
		// title.
		if (vo.getGrupoDeBaixaCredito() != null) {
			for (BaixaTitulo b : vo.getGrupoDeBaixaCredito().getBaixaTitulo()) {
				b.getTitulo().setDevolucaoPedComercio(null);
				tituloAntecipadoCredito = b.getTitulo();
			}
		}
		
		CoreDAOFactory.getInstance().getDAODevolucaoPedComercio().delete(vo);
		
		if (tituloAntecipadoCredito != null) {
			// After the return is deleted, the title is reloaded by its key, unlinked again on the
			// fresh instance, and then deleted.
			tituloAntecipadoCredito = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), tituloAntecipadoCredito.getIdentificador());
			tituloAntecipadoCredito.setDevolucaoPedComercio(null);
			CoreDAOFactory.getInstance().getDAOTitulo().delete(tituloAntecipadoCredito);
		}
	}

}
