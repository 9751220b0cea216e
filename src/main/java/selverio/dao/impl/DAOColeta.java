package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Coleta;
import selverio.model.vo.Equipamento;
import selverio.model.vo.TipoPontoControle;
import selverio.tools.DateUtil;

import org.hibernate.Query;

/**
 * Readings (coletas) of the control points of an asset.
 */
public class DAOColeta extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Coleta.class;
	}

	/**
	 * Saves the readings in list order, so each one follows the one saved before it.
	 */
	public List<Coleta> saveColetas(List<Coleta> coletas) throws ExceptionService {
		List<Coleta> ret = new ArrayList<Coleta>();
		// Kept sequential because each saveColeta looks up the last reading, which is the one
		// saved just before it in the list.
		for (Coleta coleta : coletas) {
			ret.add(saveColeta(coleta));
		}
		return ret;
	}

	/**
	 * A new reading without number takes the next number of its asset and control point; without
	 * an accumulated value it takes the previous accumulated value plus what the meter ran since
	 * the previous reading (the whole reading when the meter went back, as after a reset, or
	 * when there is no previous reading); what the meter ran is also added to the accumulated value
	 * of the asset's plan links whose plan has the reading's control point type.
	 */
	public Coleta saveColeta(Coleta coleta) throws ExceptionService {
		if (coleta.getNumeroColeta() == null || coleta.getValorAcumulado() == null) {
			Coleta anterior = findColetaAnterior(coleta.getAtivo(), coleta.getTipoPontoControle());
			// When an existing reading is re-saved, it must not count as its own predecessor.
			if (anterior != null && anterior.equals(coleta)) {
				anterior = null;
			}
			if (coleta.getNumeroColeta() == null) {
				// The first reading, or one whose predecessor has no number, starts at 1.
				coleta.setNumeroColeta(anterior != null && anterior.getNumeroColeta() != null ? anterior.getNumeroColeta() + 1 : 1);
			}
			if (coleta.getValorAcumulado() == null) {
				Integer valor = coleta.getValorColeta() != null ? coleta.getValorColeta() : 0;
				Integer rodado = valor;
				// Example: the previous reading is 1200 with 5000 accumulated. A reading of 1350
				// runs 150 and gives 5150; a reading of 100 after a reset runs 100 and gives 5100.
				if (anterior != null && anterior.getValorAcumulado() != null && anterior.getValorColeta() != null && valor >= anterior.getValorColeta()) {
					rodado = valor - anterior.getValorColeta();
					coleta.setValorAcumulado(anterior.getValorAcumulado() + rodado);
				} else if (anterior != null && anterior.getValorAcumulado() != null) {
					coleta.setValorAcumulado(anterior.getValorAcumulado() + valor);
				} else {
					coleta.setValorAcumulado(valor);
				}
				// Runs only when the accumulated value was computed, so re-saving a reading that
				// already has one never adds the distance twice. This bulk HQL bypasses objects
				// already loaded in the session.
				Query q = CoreBdUtil.getInstance().getSession().createQuery("update AtivoDataUltimaManutencao a set a.valorAcumulado = a.valorAcumulado + :rodado "
						+ "where a.ativo = :equipamento and a.planoManutencaoAtivo in (select p from PlanoManutencaoAtivo p where p.tipoPontoControle = :tipoPontoControle)");
				q.setInteger("rodado", rodado);
				q.setEntity("equipamento", coleta.getAtivo());
				q.setEntity("tipoPontoControle", coleta.getTipoPontoControle());
				q.executeUpdate();
			}
		}
		try {
			return (Coleta) saveOrUpdate(coleta);
		} catch (ExceptionDatabase e) {
			throw new ExceptionService(e.getMessage(), e);
		}
	}

	/**
	 * The last reading (highest number) of the asset for the control point, or null.
	 */
	public Coleta findColetaAnterior(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
		// Readings with the same number fall to the latest date and time.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Coleta c where c.ativo = :equipamento and c.tipoPontoControle = :tipoPontoControle order by c.numeroColeta desc, c.dataHoraColeta desc");
		q.setEntity("equipamento", equipamento);
		q.setEntity("tipoPontoControle", tipoPontoControle);
		q.setMaxResults(1);
		return (Coleta) q.uniqueResult();
	}

	public List<Coleta> findColetasPorEquipamento(Equipamento equipamento) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Coleta c where c.ativo = :equipamento order by c.dataHoraColeta, c.numeroColeta");
		q.setEntity("equipamento", equipamento);
		return q.list();
	}

	public List<Coleta> findColetasPorEquipamentoTipoPonto(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Coleta c where c.ativo = :equipamento and c.tipoPontoControle = :tipoPontoControle order by c.numeroColeta");
		q.setEntity("equipamento", equipamento);
		q.setEntity("tipoPontoControle", tipoPontoControle);
		return q.list();
	}

	/**
	 * Readings taken from the start of dataInicial to the end of dataFinal.
	 */
	public List<Coleta> getColetasEntreDatas(Equipamento equipamento, TipoPontoControle tipoPontoControle, Date dataInicial, Date dataFinal) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Coleta c where c.ativo = :equipamento and c.tipoPontoControle = :tipoPontoControle "
				+ " and c.dataHoraColeta >= :dataInicial and c.dataHoraColeta < :dataFinal order by c.dataHoraColeta, c.numeroColeta");
		q.setEntity("equipamento", equipamento);
		q.setEntity("tipoPontoControle", tipoPontoControle);
		q.setDate("dataInicial", dataInicial);
		// The upper bound is the start of the next day, exclusive, so every reading on dataFinal
		// is included.
		q.setDate("dataFinal", DateUtil.nextDays(dataFinal, 1));
		return q.list();
	}
}
