/*
 * Builds the vacation items of an employment termination (Recisao) from the vacation whose
 * enjoyment ends in the termination month, and offers two yes/no checks on vacation and
 * thirteenth-salary data. buscarEventoFeriasRescisao is the entry point: it finds that vacation,
 * turns each unlaunched positive vacation item into an integration record plus a rescission item
 * through createItemRescisao, and appends the rescission items to the termination's list. When the
 * vacation began before the termination month, each item carries only what earlier payrolls have
 * not already integrated, and calcularNovoValorLiquido then rewrites the first event 1017 item to
 * the prorated net of the days in that month. All queries run on the shared session from
 * CoreBdUtil.
 */
package selverio.service.impl.rh.calculofolha;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.ItemIntegracaoFeriasFolha;
import selverio.model.vo.ItemMovimentoFerias;
import selverio.model.vo.ItemMovimentoRescisao;
import selverio.model.vo.Recisao;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

public class UtilCalculoEventosFeriasRescisao {

	/**
	 * Does nothing when no vacation ends in the termination month. Items with a nonzero lancado
	 * flag are skipped in both branches, so they never produce a second rescission item.
	 */
	public void buscarEventoFeriasRescisao(Recisao vo, EmpresaRh empresaRh)  {
		Colaborador colaborador = vo.getColaborador();
		Date dataAfastamento = vo.getDataAfastamento();
		Date primeiroDiaMes =  findPrimeiroDiaMes(dataAfastamento);
		FeriasColaborador ferias= findFeriasAberto(colaborador,dataAfastamento );
		if (ferias == null)
			return;
		// Vacation length counting both ends: 20 Jan to 8 Feb gives a difference of 19 days plus
		// one, so 20 days. diasFeriasMes is the day of the final date, 8 here, which is the number
		// of vacation days inside the final month.
		Integer diasGozoFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() +1;
		Integer diasFeriasMes = DateUtil.dayFromDate(ferias.getDataGozoFinal());  
		// Only months are compared, not years. When start and end share a month, every qualifying
		// item goes into the termination whole, and each integration record gets a copy of the
		// vacation's IRRF base, rate and value.
		if (DateUtil.monthFromDate(ferias.getDataGozoInicial()).equals(DateUtil.monthFromDate(ferias.getDataGozoFinal())) ){
			for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()){ 
				if ((item.getValor() > 0) && ( (item.getLancado() == null) || (item.getLancado().equals((short) 0)) ) ){
					ItemIntegracaoFeriasFolha itemInteg = new ItemIntegracaoFeriasFolha();
					itemInteg.setBcIrrfFerias(ferias.getBcIrrfFerias() );
					itemInteg.setAliquotaIrrfFerias(ferias.getAliqIrrfFerias());
					itemInteg.setVlrIrrf(ferias.getVrIrrfFerias());
					itemInteg.setItemFerias(item);
					itemInteg.setValorEvento(item.getValor());
					// createItemRescisao links the rescission item back to itemInteg, and
					// setItemRecisao links the other way, so each side references the other.
					itemInteg.setItemRecisao(this.createItemRescisao(itemInteg,vo));
					vo.getItemRescisao().add(itemInteg.getItemRecisao());
				}
			}
		}else if (ferias.getDataGozoInicial().before(primeiroDiaMes)){   // ferias iniciadas em mes anterior ao afastamento
			for (ItemMovimentoFerias itemFerias : ferias.getItemMovimentoFerias() ){
				if ( (itemFerias.getValor() > 0) && ( (itemFerias.getLancado() == null) || (itemFerias.getLancado().equals((short) 0) ) ) ){
					calculoDescontandoMesAnterior(vo, itemFerias);
				}
			}
			// descontar_irrf is passed as 0, so the recalculated net deducts the prorated INSS but
			// not the IRRF.
			calcularNovoValorLiquido(ferias ,vo , empresaRh, diasFeriasMes, diasGozoFerias, (short) 0);
		}
	}

	
	// Havendo mais de uma, retorna a ultima encontrada
	private FeriasColaborador findFeriasAberto(Colaborador colaborador, Date dataAfastamento) {
		// Matches on the month and year of the final enjoyment date against the termination date,
		// so a vacation ending in the termination month is found even when it started earlier.
		String hql = " from FeriasColaborador ferias "
				 + " where "
				 + " ferias.periodoAqFeriasColab.colaborador = :colaborador "
				 + " and extract(month from ferias.dataGozoFinal)  = :mesAfastamento "
				 + " and extract(year from ferias.dataGozoFinal)    = :anoAfastamento ";

		List ret = CoreBdUtil.getInstance().getSession()
		.createQuery(hql)
		.setInteger("anoAfastamento", DateUtil.yearFromDate(dataAfastamento))
		.setInteger("mesAfastamento", DateUtil.monthFromDate(dataAfastamento))
		.setEntity("colaborador", colaborador)
		.list();
		if (ret.size() == 1) 
			return (FeriasColaborador) ret.get(0);
		else if (ret.size() > 1) {
			return (FeriasColaborador) ret.get(ret.size() - 1);
		} else
			return null;
	}

	/**
	 * For a termination on 17 May, returns 1 May of the same year; the caller uses it to tell
	 * whether the vacation started in an earlier month.
	 */
	private Date findPrimeiroDiaMes(Date dataAfastamento) {
		Integer ano = DateUtil.yearFromDate(dataAfastamento);
		Integer mes = DateUtil.monthFromDate(dataAfastamento);
		
		return DateUtil.intToDate(ano,mes,1);
	}

	/**
	 * Builds a rescission item with the integration value, reference 0 and informarValor 1. campo
	 * holds the event code as text, so the chain eventoColaborador, tipoCalculoEvento, evento and
	 * codigo must all be non-null.
	 */
	private ItemMovimentoRescisao createItemRescisao(ItemIntegracaoFeriasFolha itemInteg, Recisao vo) {
		ItemMovimentoRescisao itemRescisao = new ItemMovimentoRescisao();

		itemRescisao.setCompoeMediaRescisao((short) 0);
		itemRescisao.setInformarValor((short) 1);
		itemRescisao.setRecisao(vo);
		itemRescisao.setValor(itemInteg.getValorEvento());
		itemRescisao.setEventoColaborador(itemInteg.getItemFerias().getEventoColaborador());
		itemRescisao.setReferencia(0.0);
		itemRescisao.setItemFeriasRescisao(itemInteg);
		itemRescisao.setCampo(itemInteg.getItemFerias().getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().toString());
		

		return itemRescisao;
	}
	
	/**
	 * Sums value and IRRF over the integration records already attached to this vacation item and
	 * keeps only the remainder. An item of 3000 with 1800 already integrated yields 1200, and the
	 * IRRF is reduced the same way from the vacation's total.
	 */
	private void calculoDescontandoMesAnterior(Recisao vo,ItemMovimentoFerias itemFerias) {
		Double irrfMesAnterior = 0D;
		Double valorEventoMesAnterior= 0D;
		for (ItemIntegracaoFeriasFolha itemInteg : itemFerias.getItensFolhaFerias() ){
			irrfMesAnterior = itemInteg.getVlrIrrf() + irrfMesAnterior;
			valorEventoMesAnterior = itemInteg.getValorEvento() + valorEventoMesAnterior; 
		}
		ItemIntegracaoFeriasFolha itemInteg = new ItemIntegracaoFeriasFolha();
		itemInteg.setItemFerias(itemFerias);
		itemInteg.setValorEvento(itemFerias.getValor() -  valorEventoMesAnterior);
		itemInteg.setVlrIrrf(itemFerias.getFerias().getVrIrrfFerias() - irrfMesAnterior);
		itemInteg.setBcIrrfFerias(itemFerias.getFerias().getBcIrrfFerias());
		itemInteg.setAliquotaIrrfFerias(itemFerias.getFerias().getAliqIrrfFerias());
		itemInteg.setItemRecisao(this.createItemRescisao(itemInteg, vo));
		vo.getItemRescisao().add(itemInteg.getItemRecisao());
		
	}


	/**
	 * Recomputes the net for the vacation days that fall in the termination month. The
	 * thirteenth-salary additional, its net and event 1017 itself are left out. Items of
	 * tipoEvento 1 are subtracted and all others are added, each prorated as value /
	 * diasGozoFerias * diasFeriasMes and rounded to two places.
	 */
	private void calcularNovoValorLiquido(FeriasColaborador ferias, Recisao vo, 
			EmpresaRh empresaRh, Integer diasFeriasMes, Integer diasGozoFerias, Short descontar_irrf) {
		TipoCalculoEvento tpAdd13 = empresaRh.getTpAddDec();
		TipoCalculoEvento tpLiquido13 = empresaRh.getTpliquidoAddDec();
		Double valorNovoLiquido = 0D;			
		for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias() ){
			if ( (! item.getEventoColaborador().getTipoCalculoEvento().equals(tpAdd13)) && 
					(! item.getEventoColaborador().getTipoCalculoEvento().equals(tpLiquido13)) 
					&& ( ! item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L)) ){ // Liquido ferias
				if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1) ){
					Double valor = 0D;
					if (item.getRatearValores().equals((short) 1)) {
						valor = ContatoFormatUtil.arrredondarNumero(item.getValor() / diasGozoFerias *  diasFeriasMes, 2);
					} else {
						valor = ContatoFormatUtil.arrredondarNumero(item.getValor() / diasGozoFerias *  diasFeriasMes, 2);
					}
					valorNovoLiquido = valorNovoLiquido - valor;
				}else {
					Double valor = 0D;
					if (item.getRatearValores().equals((short) 1)) {
						valor = ContatoFormatUtil.arrredondarNumero(item.getValor() / diasGozoFerias *  diasFeriasMes, 2);
					} else {
						valor = ContatoFormatUtil.arrredondarNumero(item.getValor() / diasGozoFerias *  diasFeriasMes, 2);
					}
					valorNovoLiquido = valorNovoLiquido + valor;
				}
			}
		}
		// With 20 vacation days and 8 in the month, an item of 3000 gives 1200, a tipoEvento 1
		// item of 300 gives 120, and INSS of 330 gives 132, so the new net is 1200 - 120 - 132 =
		// 948.
		Double vlrInss = ContatoFormatUtil.arrredondarNumero(ferias.getVrInssFerias() / diasGozoFerias *  diasFeriasMes, 2);
		Double vlrIrrf = 0D;
		if (descontar_irrf.equals((short) 1))
			vlrIrrf = ferias.getVrIrrfFerias();
		valorNovoLiquido = valorNovoLiquido - (vlrInss + vlrIrrf);
		// A net of exactly zero leaves every rescission item untouched.
		if (valorNovoLiquido != 0) {
			// Ajusta apenas o primeiro item de liquido de ferias
			for (ItemMovimentoRescisao item : vo.getItemRescisao()) {
				if ( item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L)) {
					// The linked integration record takes the old item value minus the new net
					// (2500 - 948 = 1552 in the example) before the item itself is set to the net.
					// This order matters because the subtraction must read the old value.
					item.getItemFeriasRescisao().setValorEvento(ContatoFormatUtil.arrredondarNumero(item.getValor() - valorNovoLiquido,2));
					item.setValor(ContatoFormatUtil.arrredondarNumero(valorNovoLiquido,2));
					
					break;
				}
			}
		}
	}
	
	
	/**
	 * Sums the values of payroll items with event code 1009 for the collaborator in the year of
	 * periodo. coalesce makes an empty year sum to 0, and the method returns 1 only for a positive
	 * total.
	 */
	public Integer verificarPagamentoDecimoTerceiroFerias(Colaborador colaborador, Date periodo) {
		String hql = " select coalesce(sum(i.valor),0) "
				 + " from ItemMovimentoFolha i "
				 + " where "
				 + " i.movimentoFolha.colaborador = :colaborador "
				 + " and i.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009 "
				 + " and extract(year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :ano ";
		Double valorDesconto = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setEntity("colaborador", colaborador)
		.setInteger("ano", DateUtil.yearFromDate(periodo))
		.uniqueResult();
		if ((valorDesconto == null) || (valorDesconto <=0  ))
			return 0;
		else 
			return 1;
	}

	
	/**
	 * Returns 1 when another vacation of the same collaborator starts in the same month and year
	 * as this one. An unsaved vacation is compared against id 0, so the query still has a value to
	 * bind for newId.
	 */
	public Integer verificarExistenciaFeriasPeriodo(FeriasColaborador ferias){
		Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
		Date periodo = ferias.getDataGozoInicial();
		Long idFerias = (ferias.getIdentificador() != null) ? ferias.getIdentificador().longValue() : 0L;
		String hql = " select coalesce(count(f.identificador),0) "
				 + " from FeriasColaborador f "
				 + " where "
				 + " f.periodoAqFeriasColab.colaborador = :colaborador "
				 + " and extract(year from f.dataGozoInicial) = :newAno "
				 + " and extract(month from f.dataGozoInicial) = :newMes "
				 + " and f.identificador != :newId ";
		Long retorno = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setEntity("colaborador", colaborador)
		.setInteger("newAno", DateUtil.yearFromDate(periodo))
		.setInteger("newMes", DateUtil.monthFromDate(periodo))
		.setLong("newId", idFerias)
		.uniqueResult();
		if (    (retorno != null) &&
				(retorno  != 0)  ) 
		 return 1;
		else
			return 0;
	}
	
	
}
