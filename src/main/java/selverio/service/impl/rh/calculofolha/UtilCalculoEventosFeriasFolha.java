package selverio.service.impl.rh.calculofolha;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.ItemIntegracaoFeriasFolha;
import selverio.model.vo.ItemMovimentoFerias;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

/**
 * Carries the events of a vacation into the payroll movement of the month, as
 * UtilCalculoEventosFeriasRescisao does for a rescission: each event becomes an
 * ItemMovimentoFolha linked to the vacation item by an ItemIntegracaoFeriasFolha.
 */
public class UtilCalculoEventosFeriasFolha {

	/**
	 * Both entry points carry the vacation by the same rules.
	 */
	public void buscarEventosFeriasPorColaborador(MovimentoFolha mov, FeriasColaborador ferias, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
		buscarEventosFerias(mov, ferias, dataInicial, dataFinal, empresaRh);
	}

	public void buscarEventosSegundaFeriasPorColaborador(MovimentoFolha mov, FeriasColaborador ferias, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
		buscarEventosFerias(mov, ferias, dataInicial, dataFinal, empresaRh);
	}

	/**
	 * A vacation inside the month goes in at full value. One that starts in the month and ends
	 * in a later one goes in prorated by its days in the month (3000 / 30 * 12 = 1200), with the
	 * whole vacation IRRF. One that started in an earlier month goes in with what earlier
	 * payrolls left (3000 - 1200 = 1800). Only positive items not yet posted are carried; the
	 * 13th-salary advance paid with the vacation belongs to the 13th and is left out.
	 */
	private void buscarEventosFerias(MovimentoFolha mov, FeriasColaborador ferias, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
		if (ferias == null || ferias.getItemMovimentoFerias() == null) {
			return;
		}
		// Both tests use dataFinal, the end of the payroll period, and need the same month and
		// year.
		boolean inicioNoMes = mesmoMesAno(ferias.getDataGozoInicial(), dataFinal);
		boolean fimNoMes = mesmoMesAno(ferias.getDataGozoFinal(), dataFinal);
		// Both ends count: a vacation from the 1st to the 30th has 30 days.
		Integer diasGozoFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;

		for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()) {
			// Null, zero and negative values are skipped, and so is any item whose lancado is set
			// to anything but 0.
			if (item.getValor() == null || item.getValor() <= 0 || (item.getLancado() != null && !item.getLancado().equals((short) 0))) {
				continue;
			}
			if (isAdiantamentoDecimoTerceiro(item, empresaRh)) {
				continue;
			}
			ItemIntegracaoFeriasFolha itemInteg = new ItemIntegracaoFeriasFolha();
			itemInteg.setItemFerias(item);
			// The IRRF base and rate go in unchanged in every branch; only the value and the IRRF
			// amount vary.
			itemInteg.setBcIrrfFerias(ferias.getBcIrrfFerias());
			itemInteg.setAliquotaIrrfFerias(ferias.getAliqIrrfFerias());
			if (inicioNoMes && fimNoMes) {
				itemInteg.setValorEvento(item.getValor());
				itemInteg.setVlrIrrf(ferias.getVrIrrfFerias());
			} else if (inicioNoMes) {
				// Days from the start of the vacation to the end of the payroll period, both ends
				// counted. The value is divided before it is multiplied and is rounded to 2
				// places, so the cents lost here are taken up by the remainder in the later month.
				Integer diasFeriasMes = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), dataFinal).intValue() + 1;
				itemInteg.setValorEvento(ContatoFormatUtil.arrredondarNumero(item.getValor() / diasGozoFerias * diasFeriasMes, 2));
				itemInteg.setVlrIrrf(ferias.getVrIrrfFerias());
			} else {
				// Sums what earlier months already carried for this item; the remainder goes now.
				Double valorMesAnterior = 0D;
				Double irrfMesAnterior = 0D;
				if (item.getItensFolhaFerias() != null) {
					for (ItemIntegracaoFeriasFolha anterior : item.getItensFolhaFerias()) {
						valorMesAnterior = valorMesAnterior + valor(anterior.getValorEvento());
						irrfMesAnterior = irrfMesAnterior + valor(anterior.getVlrIrrf());
					}
				}
				itemInteg.setValorEvento(ContatoFormatUtil.arrredondarNumero(item.getValor() - valorMesAnterior, 2));
				// The prorated branch takes the whole IRRF, so the IRRF remainder here is normally
				// 0.
				itemInteg.setVlrIrrf(ContatoFormatUtil.arrredondarNumero(valor(ferias.getVrIrrfFerias()) - irrfMesAnterior, 2));
			}
			// A remainder of zero or less means the item was fully carried, and it is not posted
			// again.
			if (itemInteg.getValorEvento() <= 0) {
				continue;
			}
			mov.getItensMovimentoFolha().add(createItemMovimentoFolha(itemInteg, mov));
		}
	}

	private boolean isAdiantamentoDecimoTerceiro(ItemMovimentoFerias item, EmpresaRh empresaRh) {
		// Without a company or an event, no item counts as the 13th-salary advance.
		if (empresaRh == null || item.getEventoColaborador() == null) {
			return false;
		}
		TipoCalculoEvento tipo = item.getEventoColaborador().getTipoCalculoEvento();
		// Either of the company's two advance calculation types marks the item.
		return tipo != null && (tipo.equals(empresaRh.getTpAddDec()) || tipo.equals(empresaRh.getTpliquidoAddDec()));
	}

	/**
	 * The item is an informed value (no reference), as the rescission items are.
	 */
	private ItemMovimentoFolha createItemMovimentoFolha(ItemIntegracaoFeriasFolha itemInteg, MovimentoFolha mov) {
		ItemMovimentoFolha itemFolha = new ItemMovimentoFolha();
		itemFolha.setMovimentoFolha(mov);
		itemFolha.setEventoColaborador(itemInteg.getItemFerias().getEventoColaborador());
		itemFolha.setValor(itemInteg.getValorEvento());
		itemFolha.setReferencia(0.0);
		itemFolha.setInformarValor((short) 1);
		itemFolha.setInformarReferencia((short) 0);
		itemFolha.setItemFeriasFolha(itemInteg);
		return itemFolha;
	}

	private boolean mesmoMesAno(Date data, Date dataReferencia) {
		return DateUtil.monthFromDate(data).equals(DateUtil.monthFromDate(dataReferencia)) && DateUtil.yearFromDate(data).equals(DateUtil.yearFromDate(dataReferencia));
	}

	/**
	 * Null values are summed as zero.
	 */
	private Double valor(Double valor) {
		return valor != null ? valor : 0D;
	}
}
