/*
 * Reads a collaborator's warning history through the shared Hibernate session and changes nothing.
 * One query gives the next sequence number for a new warning. The other counts warnings of the
 * same type inside a look-back window that ends on a given warning's date.
 */
package selverio.service.impl.rh.colaborador;

import java.util.Date;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AdvertenciaColaborador;
import selverio.model.vo.Colaborador;
import selverio.tools.DateUtil;

public class UtilityAdvertenciaColaborador {

	/**
	 * Returns the highest recorded qtdade plus one. Coalesce turns no rows into 0, so a first
	 * warning gets 1, and a stored maximum of 2 gives 3.
	 */
	public Integer findAdvertenciasAnteriores(Colaborador c) {
		String hql = " select coalesce(max(a.qtdade),0) " + " from AdvertenciaColaborador a " + " where  a.colaborador.identificador = :idColaborador";
		return ((Integer) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", c.getIdentificador()).uniqueResult()) + 1;
	}

	/**
	 * Recebe como parametro a quantidade de tempo que tem de avaliar o advertencias totalizadas
	 * @param duracao em meses
	 */
	public Integer verificarQtdadeAdvertenciaPorColaborador(AdvertenciaColaborador advertencia, Colaborador colaborador, Short duracao) {

		// The window start is the warning date shifted by the negated duracao. Unboxing a null
		// duracao throws before any query runs.
		Date periodoInicial = DateUtil.nextMonth(advertencia.getDataAdvertencia(), - duracao);		
		
		// Between includes both bounds, so warnings dated on the start day or on the warning's own
		// day are counted.
		String hql = " select coalesce(count(a.identificador),0) "
					+" from AdvertenciaColaborador a "
					+" where  a.colaborador.identificador = :idColaborador "
					+" and  a.itemTipoAdvertencia = :tipoAdvertencia "
					+" and  a.dataAdvertencia between :dataInicio "
					+" and :dataFinal";

		Long qtdade = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", colaborador.getIdentificador()).setEntity("tipoAdvertencia", advertencia.getItemTipoAdvertencia()).setDate("dataInicio", periodoInicial).setDate("dataFinal", advertencia.getDataAdvertencia()).uniqueResult();

		return qtdade.intValue();
	}
}
