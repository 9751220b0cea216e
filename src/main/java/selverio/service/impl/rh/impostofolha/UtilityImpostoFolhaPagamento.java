/*
 * Computes a deduction in two steps. An HQL query selects "Q1" leaves of active, non-dismissed
 * collaborators of the period's company. The leave must start or end in the given year, and the
 * collaborator must have a payroll item that year with the given calculation type. ratearDeducao
 * then prorates each collaborator's 13th-salary INSS base over the leave days that fall inside
 * that year.
 */
package selverio.service.impl.rh.impostofolha;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

public class UtilityImpostoFolhaPagamento {

	public Double  deducaoMaternidadeGPSDecimoTerceiro(TipoCalculoEvento tipoCalculo, Integer ano,AberturaPeriodo abertura){
		// Returned as 0.0 when the query finds no leave.
		Double valorDeducao = 0.0;

		String hql = " select af  "
				+ " from AfastamentoColaborador af "
				+ " where  "
				+ " af.colaborador.empresa = :empresa  "
				+ " and "
				+ " af.colaborador.ativo = :sim  "
				+ " and " 
				+ " af.colaborador.dataDemissao is null "
				+ " and  "
				+ " (extract(year from af.dataRetorno) = :ano "
				+ " or "
				+ " extract(year from af.dataAfastamento) = :ano ) "
				+ " and "
				+" af.afastamentoSefip.codigo = :codigoMaternidade "
				+ " and "
				+ " exists(	from ItemMovimentoFolha item "
				+ "         where "
				+ "         item.movimentoFolha.colaborador = af.colaborador "
				+ "         and "
				+ "         extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano "
				+ "         and "
				+ "         item.eventoColaborador.tipoCalculoEvento = :maternidade "
				+ "         and "
				+ "         item.movimentoFolha.colaborador.empresa = :empresa)";

		// The single :ano binding serves all three year comparisons, and :empresa both the outer
		// and inner filters.
		List afsMaternidade = CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setInteger("ano", ano).setEntity("empresa", abertura.getEmpresa()).setString("codigoMaternidade","Q1").setEntity("maternidade", tipoCalculo).list();
		if(afsMaternidade != null && !afsMaternidade.isEmpty()){
			return ratearDeducao(afsMaternidade,abertura,ano);
		}

		return valorDeducao;
	}

	/**
	 * A leave whose collaborator has no movement in the period adds nothing to the deduction.
	 */
	private Double ratearDeducao(List<AfastamentoColaborador> afsMaternidade, AberturaPeriodo abertura,Integer ano) {
		// These bounds clamp each leave to the calendar year being calculated.
		Date trintaUmDezembro = DateUtil.intToDate(ano, 12, 31);
		Date primeiroJaneiro = DateUtil.intToDate(ano, 1, 1);

		Double valorDeducao = 0.0;

		Double avos = 0.0;
		boolean achou = false;
		for (AfastamentoColaborador afastamento : afsMaternidade) {
			Date dataAfastamento = afastamento.getDataAfastamento();
			Date dataRetorno = afastamento.getDataRetorno();
			Double baseCalculo = 0.0;
			achou = false;
			if(dataAfastamento.before(primeiroJaneiro)){
				dataAfastamento = primeiroJaneiro;
			}

			// A null return date marks a leave still open, which is counted up to 31 December.
			if((dataRetorno == null) || dataRetorno.after(trintaUmDezembro)){
				dataRetorno = trintaUmDezembro;
			}
			// The first movement of the same collaborator supplies avos, taken from its first
			// item's 13th-salary record, and the INSS 13th base; the break ignores any later
			// movement.
			for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
				if(mov.getColaborador().equals(afastamento.getColaborador())){
					avos = mov.getItensMovimentoFolha().get(0).getItemMovDec().getSalarioDec().getNrAvos().doubleValue();
					baseCalculo = mov.getBcInss13Sal();
					achou = true;
					break;
				}
			}

			if(!achou){
				continue;
			}
			// Example: base 3000, avos 12 and difDias 30 give 3000/30 = 100, 100/12 ≈ 8.333, times
			// 30 = 250.00.
			Integer difDias = DateUtil.diferenceDayBetweenDatesUseJodaDays(dataAfastamento, dataRetorno).intValue() +1;
			// These lines only print intermediate values to standard error and do not change the
			// result.
			System.err.println(dataAfastamento);
			System.err.println(dataRetorno);
			System.err.println(baseCalculo);
			System.err.println(difDias);
			System.err.println((((baseCalculo/30)/avos)*difDias));
			System.err.println(afastamento.getColaborador().toString() + "-" + afastamento.getColaborador().getNumeroRegistro());
			// Each collaborator's share is rounded to two decimals before it is summed, and the
			// total is rounded again.
			valorDeducao += ContatoFormatUtil.arrredondarNumero(((baseCalculo/30)/avos)*difDias,2);
			System.err.println(valorDeducao);

		}
		return ContatoFormatUtil.arrredondarNumero(valorDeducao,2);
	}
}
