package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.MovimentoFolha;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO for MovimentoFolha: payroll counts by calculation type, the hour bank by event, and the
 * 13th-salary movement.
 */
public class DAOMovimentoFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return MovimentoFolha.class;
	}

	/**
	 * Stores only the document link of the movement, and writes it at once, so that the document
	 * can be deleted next.
	 */
	public void atualizarArquivoDocumento(MovimentoFolha movimentoFolha) {
		Session s = CoreBdUtil.getInstance().getSession();
		// get returns null for an unknown identificador, and the next line then throws. Other
		// changes on the argument are not copied.
		MovimentoFolha mov = (MovimentoFolha) s.get(MovimentoFolha.class, movimentoFolha.getIdentificador());
		mov.setArquivoDoc(movimentoFolha.getArquivoDoc());
		s.flush();
	}

	/**
	 * Number of complementary payroll movements of the company in the apuration period.
	 */
	public Integer validarFolhaComplementarComPagamento(Date periodoApuracao, Empresa empresa) {
		return contarMovimentos(periodoApuracao, empresa, ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR);
	}

	/**
	 * Number of regular payroll movements of the company in the apuration period.
	 */
	public Integer validarExistenciaFolhaPagamento(Date periodoApuracao, Empresa empresa) {
		return contarMovimentos(periodoApuracao, empresa, ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO);
	}

	private Integer contarMovimentos(Date periodoApuracao, Empresa empresa, Short tipoFolha) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(m.identificador) from MovimentoFolha m where m.empresa = :empresa "
				+ " and m.aberturaPeriodo.periodoApuracao = :periodo and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha");
		q.setEntity("empresa", empresa);
		// Must equal the stored periodoApuracao exactly.
		q.setDate("periodo", periodoApuracao);
		q.setShort("tipoFolha", tipoFolha);
		// A null result is returned as 0.
		Long ret = (Long) q.uniqueResult();
		return ret != null ? ret.intValue() : 0;
	}

	/**
	 * Hours (sum of the references) of each event of the employee's payrolls, month by month,
	 * over the numeroMeses months that end with the month of periodoFolha. Each row is a map with
	 * PERIODO, ID_TIPO_CALCULO_EVENTO, CODIGO_EVENTO, EVENTO and REFERENCIA.
	 */
	public List findApuracaoBancoHoras(Colaborador colaborador, Short numeroMeses, Date periodoFolha) {
		Date dataFinal = DateUtil.getDateLastMonthDay(periodoFolha);
		// The offset 1 - numeroMeses counts back from periodoFolha's month: with 3 months and June
		// it is -2, giving the first of April to the last of June. A null numeroMeses fails on
		// unboxing.
		Date dataInicial = DateUtil.getDateFirstMonthDay(DateUtil.nextMonth(periodoFolha, 1 - numeroMeses));
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select ap.periodoApuracao as PERIODO, t.identificador as ID_TIPO_CALCULO_EVENTO, "
				+ " e.codigo as CODIGO_EVENTO, e.descricao as EVENTO, sum(i.referencia) as REFERENCIA "
				+ " from ItemMovimentoFolha i inner join i.movimentoFolha m inner join m.aberturaPeriodo ap inner join i.eventoColaborador ev inner join ev.tipoCalculoEvento t inner join t.evento e "
				+ " where m.colaborador = :colaborador and ap.periodoApuracao between :dataInicial and :dataFinal "
				+ " group by ap.periodoApuracao, t.identificador, e.codigo, e.descricao "
				+ " order by ap.periodoApuracao, e.codigo");
		q.setEntity("colaborador", colaborador);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// Rows become maps keyed by the select aliases, so renaming an alias changes the keys
		// callers read.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * The 13th-salary movement of the same employee in the year of the given movement's apuration
	 * period, or null.
	 */
	public MovimentoFolha findMovFolhaDec(MovimentoFolha mov) {
		// Among several 13th movements of the year, the latest period and then the highest
		// identificador wins. setMaxResults(1) keeps uniqueResult from failing.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro "
				+ " and m.aberturaPeriodo.periodoApuracao between :dataInicial and :dataFinal order by m.aberturaPeriodo.periodoApuracao desc, m.identificador desc");
		// mov.getAberturaPeriodo() must not be null. The range is its whole calendar year, both
		// ends included.
		Integer ano = DateUtil.yearFromDate(mov.getAberturaPeriodo().getPeriodoApuracao());
		q.setEntity("colaborador", mov.getColaborador());
		q.setShort("decimoTerceiro", ConstantsTipoCalculoEvento.CALCULO_DEC_13O);
		q.setDate("dataInicial", DateUtil.intToDate(ano, 1, 1));
		q.setDate("dataFinal", DateUtil.intToDate(ano, 12, 31));
		q.setMaxResults(1);
		return (MovimentoFolha) q.uniqueResult();
	}
}
