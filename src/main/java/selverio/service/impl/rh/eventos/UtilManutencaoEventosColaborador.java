/*
 * Builds lists of ItemManutencaoEventoColaborador for bulk event maintenance. Opening creates new
 * EventoColaborador objects, one for each active, non-dismissed collaborator, all sharing the
 * given calculation type, period and value. Closing loads existing active events of one
 * calculation type that stay open past a given date. Neither method saves anything here.
 */
package selverio.service.impl.rh.eventos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsEventoColaborador;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EventoColaborador;
import selverio.model.vo.ItemManutencaoEventoColaborador;
import selverio.model.vo.TipoCalculoEvento;

public class UtilManutencaoEventosColaborador {

	public List executarAcaoAbertura(TipoCalculoEvento tpCalculo, Date dataInicio, Date dataFinal, Double valor) {
		List itensManutencao = new ArrayList();
		// There is no company filter, so collaborators of every company are included.
		String hql = " from Colaborador c " 
			+ " where  c.ativo = :sim " 
			+ " and  c.dataDemissao is null ";		
			
		List colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", ((short) 1)).list();
		// Returns null, not an empty list, when nobody qualifies.
		if (colaboradores == null || colaboradores.isEmpty()) return null;
			
		for (Object object : colaboradores) {
			Colaborador c = (Colaborador) object;
			EventoColaborador evt = new EventoColaborador();
			evt.setColaborador(c);
			evt.setAtivo((short) 1);
			evt.setTipoCalculoEvento(tpCalculo);
			evt.setDataInicial(dataInicio);
			evt.setDataFinal(dataFinal);
			evt.setTipoOcorrencia(ConstantsEventoColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO);
			evt.setValor(valor);
			ItemManutencaoEventoColaborador item = new ItemManutencaoEventoColaborador(evt);
			itensManutencao.add(item);
		}
		return itensManutencao;
	}

	public List findEventoColaboradorEncerrado(TipoCalculoEvento tpCalculo, Date dataFinal) {
		List itensManutencao = new ArrayList();

		String hql = " from EventoColaborador evt " 
			+ " where  evt.tipoCalculoEvento = :tpCalculo "
			+ " and  (evt.dataFinal is null or evt.dataFinal > :dataFinal) " 
			+ " and  evt.colaborador.ativo = :sim " 
			+ " and  evt.colaborador.dataDemissao is null "
			+ " and   evt.ativo = :sim ";

		List evts = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("tpCalculo", tpCalculo).setShort("sim", (short) 1).setDate("dataFinal", dataFinal).list();
		for (Object object : evts) {
			EventoColaborador evento = (EventoColaborador) object;
			ItemManutencaoEventoColaborador item = new ItemManutencaoEventoColaborador(evento);
			itensManutencao.add(item);
		}
		return itensManutencao;
	}

}
