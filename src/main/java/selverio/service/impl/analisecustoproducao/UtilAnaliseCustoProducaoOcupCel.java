package selverio.service.impl.analisecustoproducao;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AnaliseCustoCelProdRateio;
import selverio.model.vo.Empresa;
import selverio.model.vo.EventoOsProducaoLinhaProd;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Hours each productive cell was occupied in the period: the hours of the production line events
 * closed in it, for the company, whose event type is not a fixed one (as the collaborators'
 * reported hours are counted).
 */
class UtilAnaliseCustoProducaoOcupCel {

	/**
	 * Sets the reported hours of each cell of valores (AnaliseCustoCelProdRateio) and returns the
	 * same list.
	 */
	Object getAnaliseCustoCelulas(Date dataIn, Date dataFim, List valores, Empresa empresa) {
		for (Object o : valores) {
			AnaliseCustoCelProdRateio rateio = (AnaliseCustoCelProdRateio) o;
			// Overwrites any hours already on the item; the list is changed in place and is also
			// the return value.
			rateio.setHorasApontadas(getHorasOcupacao(rateio, dataIn, dataFim, empresa));
		}
		return valores;
	}

	/**
	 * Sums horaEvento of the cell's events; both dates of the between are included.
	 */
	private Double getHorasOcupacao(AnaliseCustoCelProdRateio rateio, Date dataIn, Date dataFim, Empresa empresa) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(EventoOsProducaoLinhaProd.class);
		c.createAlias("tipoEvento", "t");
		c.add(Restrictions.eq("celulaProdutiva", rateio.getCelulaProdutiva()));
		c.add(Restrictions.between("dataFechamento", dataIn, dataFim));
		c.add(Restrictions.eq("empresa", empresa));
		// Only events whose type has tiposFixos 0 are counted.
		c.add(Restrictions.eq("t.tiposFixos", 0));
		c.setProjection(Projections.sum("horaEvento"));
		Number horas = (Number) c.uniqueResult();
		// A sum over no matching events comes back null, so a cell without events gets 0 hours,
		// not null.
		return horas != null ? horas.doubleValue() : 0D;
	}
}
