package selverio.dao.impl;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ImpressoraFiscal;
import selverio.model.vo.MovimentoBancario;

import org.hibernate.Query;

/**
 * DAO for MovimentoBancario, with the movements of a fiscal printer during one cash session.
 */
public class DAOMovimentoBancario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return MovimentoBancario.class;
	}

	/**
	 * Movements made on the fiscal printer on the cash-control date while the cash was open: the
	 * opening and closing times are joined to that date and compared with the time the movement
	 * was recorded.
	 */
	public List<MovimentoBancario> findMovimentosPorImpressoraFiscal(ImpressoraFiscal impressoraFiscal, Date dataControleCaixa, Date horaAbertura, Date horaFechamento) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoBancario m where m.impressoraFiscal = :impressoraFiscal and m.dataLancamento = :data "
				+ " and m.dataAtualizacao between :abertura and :fechamento order by m.dataAtualizacao");
		q.setEntity("impressoraFiscal", impressoraFiscal);
		q.setDate("data", dataControleCaixa);
		// between is inclusive, so a movement recorded exactly at the opening or closing time is
		// returned.
		q.setTimestamp("abertura", juntarDataHora(dataControleCaixa, horaAbertura));
		q.setTimestamp("fechamento", juntarDataHora(dataControleCaixa, horaFechamento));
		return q.list();
	}

	/**
	 * Day from data, time of day from hora down to the millisecond, both in the default time zone.
	 * Example: hora 14:30:15.000 gives that day at 14:30:15.000.
	 */
	private Date juntarDataHora(Date data, Date hora) {
		GregorianCalendar d = new GregorianCalendar();
		d.setTime(data);
		GregorianCalendar h = new GregorianCalendar();
		h.setTime(hora);
		d.set(GregorianCalendar.HOUR_OF_DAY, h.get(GregorianCalendar.HOUR_OF_DAY));
		d.set(GregorianCalendar.MINUTE, h.get(GregorianCalendar.MINUTE));
		d.set(GregorianCalendar.SECOND, h.get(GregorianCalendar.SECOND));
		d.set(GregorianCalendar.MILLISECOND, h.get(GregorianCalendar.MILLISECOND));
		return d.getTime();
	}
}
