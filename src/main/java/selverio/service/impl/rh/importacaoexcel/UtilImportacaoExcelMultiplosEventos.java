/*
 * Merges imported event values into a payroll movement. Each map supplies an event code, a type
 * and a value. A positive value overwrites every matching item already on the movement; when there
 * is no match, it builds a new EventoColaborador and item and appends them. After that, the value
 * is copied into the movement's certificate or absence fields when the event's TipoCalculoEvento
 * equals one configured on the company. TipoCalculoEvento is looked up through the shared
 * Hibernate session by event code, so this must run inside an open session.
 */
package selverio.service.impl.rh.importacaoexcel;

import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.EventoColaborador;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;

public class UtilImportacaoExcelMultiplosEventos {

	/**
	 * Each map must hold CODIGO_EVENTO as Long, TIPO as Short and VALOR_REFERENCIA as Double, or
	 * the casts fail.
	 */
	public void criarLancamentosImportados(MovimentoFolha mov, List<HashMap> hashEventos, EmpresaRh empresaRh) throws ExceptionService {

		boolean achou = false;
		for (HashMap hashMap : hashEventos) {
			HashMap hh = hashMap;
			Long codigoEvento	= (Long)	 hh.get("CODIGO_EVENTO");
			Short tipo			= (Short) 	 hh.get("TIPO");
			Double valorReferencia	= (Double)	 hh.get("VALOR_REFERENCIA");

			// Zero or negative values are skipped entirely, so they neither clear existing items
			// nor touch the absence fields.
			if (valorReferencia > 0.0) {

				// Every matching item gets the value, not just the first, so duplicate items for
				// one event all change.
				for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
					if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)) {
						achou = true;
						// MEDIA_REFERENCIA stores the amount as a reference with its flag set; any
						// other type stores it as a value. For example, TIPO MEDIA_REFERENCIA with
						// 8.0 sets referencia to 8.0.
						if (tipo.equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA)) {
							item.setInformarReferencia((short) 1);
							item.setReferencia(valorReferencia);
						} else {
							item.setInformarValor((short) 1);
							item.setValor(valorReferencia);
						}
					}
				}

				if (!achou) {
					EventoColaborador evt = createEventoColaborador(codigoEvento, mov);
					ItemMovimentoFolha item = createItemMovimentoFolha(mov, evt, tipo, valorReferencia);
					mov.getItensMovimentoFolha().add(item);
				}

				// Runs whether the item existed or was just created, and queries the
				// TipoCalculoEvento again.
				verificarEventosFaltasAtestado(mov, getTipoCalculoEvento(codigoEvento), empresaRh, valorReferencia);

				// Resets the flag so the next map starts unmatched.
				achou = false;
			}

		}
	}

	/**
	 * The new event spans the movement's open period with occurrence type 2, is not fixed and has
	 * value 0; the imported amount lives only on the item.
	 */
	private EventoColaborador createEventoColaborador(Long codigoEvento , MovimentoFolha mov) throws ExceptionService {
		EventoColaborador evento = new EventoColaborador();
		TipoCalculoEvento tipoCalculoEvento = getTipoCalculoEvento(codigoEvento);
		evento.setTipoCalculoEvento(tipoCalculoEvento);
		evento.setColaborador(mov.getColaborador());
		evento.setDataInicial(mov.getAberturaPeriodo().getDataInicio());
		evento.setDataFinal(mov.getAberturaPeriodo().getDataFinal());
		evento.setTipoOcorrencia((short) 2);
		evento.setEventoFixo((short) 0);
		evento.setValor(0.0);
		return evento;
	}


	/**
	 * Hibernate's uniqueResult returns null when no row matches and throws when more than one
	 * matches the event code.
	 */
	private TipoCalculoEvento getTipoCalculoEvento(Long codigoEvento) {
		String hql = " select t  "
				+ " from TipoCalculoEvento t  where  t.evento.codigo = :codEvento ";
		return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("codEvento", codigoEvento).uniqueResult();
	}

	/**
	 * Both fields are zeroed first, so only the field chosen by the type carries the amount.
	 */
	private ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha vo, EventoColaborador ev , Short tipo, Double valorReferencia) {
		ItemMovimentoFolha i = new ItemMovimentoFolha();
		i.setMovimentoFolha(vo);
		i.setValor(0.0);
		i.setReferencia(0.0);
		i.setEventoColaborador(ev);
		i.setGeraFeriDecRec(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO);

		if (tipo.equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA)) {
			i.setInformarReferencia((short) 1);
			i.setReferencia(valorReferencia);
		} else {
			i.setInformarValor((short) 1);
			i.setValor(valorReferencia);
		}
		return i;

	}

	/**
	 * The four checks are independent, so a type matching several company settings writes each of
	 * them. Only the certificate checks also set the manual flag.
	 */
	private void verificarEventosFaltasAtestado(MovimentoFolha mov, TipoCalculoEvento tipoCalculoEvento, EmpresaRh empresaRh, Double valor) {

		if ((empresaRh.getTipoCalculoAtestado() != null) && (empresaRh.getTipoCalculoAtestado().equals(tipoCalculoEvento))) {
			mov.setInformarAtestadoManual((short) 1);
			mov.setDiasAtestado(valor);
		}

		if ((empresaRh.getTpAtestadoHoras() != null) && (empresaRh.getTpAtestadoHoras().equals(tipoCalculoEvento))) {
			mov.setInformarAtestadoManual((short) 1);
			mov.setHorasAtestado(valor);
		}

		if ((empresaRh.getTpFaltaHoras() != null) && (empresaRh.getTpFaltaHoras().equals(tipoCalculoEvento))) {
			mov.setHorasFaltas(valor);
		}

		if ((empresaRh.getTpFaltas() != null) && (empresaRh.getTpFaltas().equals(tipoCalculoEvento))) {
			mov.setDiasFaltosos(valor);
		}

	}
}
