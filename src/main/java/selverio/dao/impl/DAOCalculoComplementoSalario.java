package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CalculoComplementoSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Salary complements (retroactive raises on past payrolls and on the 13th salary). The event
 * rows read from the payrolls are maps with idColaborador (Long), valor (Double, the sum of the
 * event in the payroll) and periodo (the apuration period of the payroll).
 */
public class DAOCalculoComplementoSalario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CalculoComplementoSalario.class;
	}

	/**
	 * Events with INSS incidence that appear in the payrolls whose apuration period is between
	 * the dates.
	 */
	public List findTipoCalculoIncideInss(Date dataInicial, Date dataFinal) {
		// distinct because one event appears on many payroll items; flag 1 means INSS incidence.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct t from ItemMovimentoFolha i inner join i.eventoColaborador ev inner join ev.tipoCalculoEvento t "
				+ " where t.incidenciaInss = :sim and i.movimentoFolha.aberturaPeriodo.periodoApuracao between :dataInicial and :dataFinal");
		q.setShort("sim", (short) 1);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		return q.list();
	}

	/**
	 * Events that compose the 13th salary average that appear in the payrolls whose apuration
	 * period is between the dates.
	 */
	public List findEventosInicidentes13(Date dataInicial, Date dataFinal) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct t from ItemMovimentoFolha i inner join i.eventoColaborador ev inner join ev.tipoCalculoEvento t "
				+ " where t.media13Salario <> :nao and i.movimentoFolha.aberturaPeriodo.periodoApuracao between :dataInicial and :dataFinal");
		// Any media13Salario other than 0 counts, whatever the kind of average.
		q.setShort("nao", (short) 0);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		return q.list();
	}

	/**
	 * Employees of the company with a regular payroll in the month of periodoFinal, by name.
	 */
	public List findColaboradoresComFolhaNoPeriodo(Long idEmpresa, Date periodoFinal) {
		// Only regular payrolls (tipoFolha 0) in the whole month of periodoFinal count; 15 March
		// searches 1 to 31 March.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct c from MovimentoFolha m inner join m.colaborador c inner join c.pessoa p "
				+ " where m.empresa.identificador = :idEmpresa and m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
				+ " and m.aberturaPeriodo.periodoApuracao between :dataInicial and :dataFinal order by p.nome");
		q.setLong("idEmpresa", idEmpresa);
		q.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO);
		q.setDate("dataInicial", DateUtil.getDateFirstMonthDay(periodoFinal));
		q.setDate("dataFinal", DateUtil.getDateLastMonthDay(periodoFinal));
		return q.list();
	}

	/**
	 * The computed period items of the complement, by period and employee.
	 */
	public List findEventoComplementosSalarioPorPeriodo(CalculoComplementoSalario complementoSalario) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemCompSalarioEventoPeriodo i inner join i.colaborador c inner join c.pessoa p "
				+ " where i.itemEvento.complementoSalario = :complemento order by i.periodo, p.nome");
		q.setEntity("complemento", complementoSalario);
		return q.list();
	}

	/**
	 * Period items of the employee in 13th-salary complements paid on the date, to be carried
	 * into the 13th-salary payroll.
	 */
	public List getItensComplementoDecimoTerceiro(Date dataPagamento, Colaborador colaborador) {
		// Leaves out complementary-payroll complements (tipoFolha 6), which the next method takes.
		// Together they split a date's items, and the payment date must match exactly.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemCompSalarioEventoPeriodo i inner join i.itemEvento e inner join e.complementoSalario c "
				+ " where i.colaborador = :colaborador and c.dataPagamento = :dataPagamento and c.tipoCalculoFolha.tipoFolha <> :folhaComplementar order by i.periodo");
		q.setEntity("colaborador", colaborador);
		q.setDate("dataPagamento", dataPagamento);
		q.setShort("folhaComplementar", ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR);
		return q.list();
	}

	/**
	 * Period items of the employee in salary complements paid on the date, to be carried into
	 * the complementary payroll.
	 */
	public List getItensComplementoSalario(Date dataPagamento, Colaborador colaborador) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemCompSalarioEventoPeriodo i inner join i.itemEvento e inner join e.complementoSalario c "
				+ " where i.colaborador = :colaborador and c.dataPagamento = :dataPagamento and c.tipoCalculoFolha.tipoFolha = :folhaComplementar order by i.periodo");
		q.setEntity("colaborador", colaborador);
		q.setDate("dataPagamento", dataPagamento);
		q.setShort("folhaComplementar", ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR);
		return q.list();
	}

	/**
	 * The event per employee and period in the regular payrolls whose apuration period is
	 * between the dates.
	 */
	public List getEventosCompoemComplementoSalario(TipoCalculoEvento tipoCalculoEvento, Date periodoInicial, Date periodoFinal) {
		return findValoresEvento(tipoCalculoEvento, ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO, periodoInicial, periodoFinal);
	}

	/**
	 * The event per employee and period in the 13th-salary payrolls whose apuration period is
	 * between the dates.
	 */
	public List getEventosCompoemComplementoDecimoTerceiro(TipoCalculoEvento tipoCalculoEvento, Date periodoInicial, Date periodoFinal) {
		return findValoresEvento(tipoCalculoEvento, ConstantsTipoCalculoEvento.CALCULO_DEC_13O, periodoInicial, periodoFinal);
	}

	/**
	 * As above, for the 13th-salary payrolls of the year only, within the dates.
	 */
	public List getEventosCompoemComplementoDecimoTerceiro(TipoCalculoEvento tipoCalculoEvento, Integer ano, Date periodoInicial, Date periodoFinal) {
		// Clamps the range to the year: 2023 with 1 Oct 2022 to 31 Mar 2023 searches 1 Jan to 31
		// Mar 2023. A range wholly outside the year ends up with the start after the end and
		// returns nothing.
		Date inicio = DateUtil.intToDate(ano, 1, 1);
		Date fim = DateUtil.intToDate(ano, 12, 31);
		return findValoresEvento(tipoCalculoEvento, ConstantsTipoCalculoEvento.CALCULO_DEC_13O, periodoInicial.after(inicio) ? periodoInicial : inicio, periodoFinal.before(fim) ? periodoFinal : fim);
	}

	private List findValoresEvento(TipoCalculoEvento tipoCalculoEvento, Short tipoFolha, Date periodoInicial, Date periodoFinal) {
		// One row per employee and period: the sum merges several items of the event in the same
		// payroll period.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select m.colaborador.identificador as idColaborador, sum(i.valor) as valor, m.aberturaPeriodo.periodoApuracao as periodo "
				+ " from ItemMovimentoFolha i inner join i.movimentoFolha m "
				+ " where i.eventoColaborador.tipoCalculoEvento = :tipoCalculoEvento and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha "
				+ " and m.aberturaPeriodo.periodoApuracao between :periodoInicial and :periodoFinal "
				+ " group by m.colaborador.identificador, m.aberturaPeriodo.periodoApuracao order by m.aberturaPeriodo.periodoApuracao");
		q.setEntity("tipoCalculoEvento", tipoCalculoEvento);
		q.setShort("tipoFolha", tipoFolha);
		q.setDate("periodoInicial", periodoInicial);
		q.setDate("periodoFinal", periodoFinal);
		// Rows become maps keyed by the select aliases, so callers read idColaborador, valor and
		// periodo by name.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
}
