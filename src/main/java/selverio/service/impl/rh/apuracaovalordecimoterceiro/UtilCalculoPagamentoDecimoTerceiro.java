package selverio.service.impl.rh.apuracaovalordecimoterceiro;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.Evento;
import selverio.model.vo.EventoColaborador;
import selverio.model.vo.ItemMovimentoFolhaDec;
import selverio.model.vo.Media13oSalarioColaborador;
import selverio.model.vo.Salario13oColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.tools.DateUtil;

/**
 * Averages and values of the thirteenth salary: the averages of the variable and fixed events,
 * the months (avos) a worker is entitled to, and the advance and payment values.
 */
public class UtilCalculoPagamentoDecimoTerceiro {

	/**
	 * Average of a variable event over the twelve months of the year, from a row of
	 * UtilApuracaoValoreDecimoTerceiro.findMediaDecFerias: the summed reference for events
	 * averaged by reference, the summed value for those averaged by value. The average replaces
	 * one of the same event type in media13, or is added to it.
	 */
	public Media13oSalarioColaborador calcularMediaDecimoTerceiro(HashMap hash, List media13) {
		TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) hash.get("tipoCalculo");
		Number tipoMedia = (Number) hash.get("TIPO_MEDIA");
		Number total;
		// && binds tighter than ||. The average is by value when either the event type's
		// media13Salario or the row's TIPO_MEDIA is MEDIA_VALOR. Otherwise, including when both
		// are null, it is by reference.
		if (tipoCalculo != null && tipoCalculo.getMedia13Salario() != null && tipoCalculo.getMedia13Salario().shortValue() == ConstantsTipoCalculoEvento.MEDIA_VALOR
				|| tipoMedia != null && tipoMedia.shortValue() == ConstantsTipoCalculoEvento.MEDIA_VALOR) {
			total = (Number) hash.get("VALOR");
		} else {
			total = (Number) hash.get("REFERENCIA");
		}
		Media13oSalarioColaborador media = null;
		if (media13 != null) {
			for (Object o : media13) {
				Media13oSalarioColaborador m = (Media13oSalarioColaborador) o;
				// The first average with an equal event type is reused and overwritten.
				if (m.getTpCalculo() != null && m.getTpCalculo().equals(tipoCalculo)) {
					media = m;
					break;
				}
			}
		}
		if (media == null) {
			media = new Media13oSalarioColaborador();
			media.setTpCalculo(tipoCalculo);
			// With a null media13, the new average is returned but kept nowhere.
			if (media13 != null) {
				media13.add(media);
			}
		}
		// Example: a total of 240 hours gives 20.00 a month. A missing total gives 0.
		media.setReferencia(ContatoFormatUtil.arrredondarNumero((total != null ? total.doubleValue() : 0D) / 12, 2));
		return media;
	}

	/**
	 * Average of a fixed event: its own value, for the thirteenth salary given; it is added to
	 * medias.
	 */
	public Media13oSalarioColaborador createMedia13oSalarioColaborador(EventoColaborador eventoColaborador, Salario13oColaborador vo, List medias) {
		Media13oSalarioColaborador media = new Media13oSalarioColaborador();
		media.setTpCalculo(eventoColaborador.getTipoCalculoEvento());
		media.setReferencia(eventoColaborador.getValor() != null ? eventoColaborador.getValor() : 0D);
		media.setSalario13Colaborador(vo);
		if (medias != null) {
			medias.add(media);
		}
		return media;
	}

	/**
	 * Value of an average in the thirteenth salary: the monthly average times the avos over
	 * twelve. An average of an event averaged by reference holds hours, valued at the hourly rate
	 * of the salary in force at dataFinal (the salary over the worker's monthly hours).
	 */
	public Double calcularEventoDecimoTerceiro(Salario13oColaborador vo, Evento evento, Double referencia, Date dataInicial, Date dataFinal) {
		// Unset avos count as the full 12 months.
		int avos = vo.getNrAvos() != null ? vo.getNrAvos() : 12;
		double valor = referencia != null ? referencia : 0D;
		Long porReferencia = (Long) CoreBdUtil.getInstance().getSession()
				.createQuery(" select count(t) from TipoCalculoEvento t where t.evento = :evento and t.media13Salario = :referencia ")
				.setEntity("evento", evento).setShort("referencia", ConstantsTipoCalculoEvento.MEDIA_REFERENCIA).uniqueResult();
		// Any event type of this event averaged by reference makes the average count as hours.
		if (porReferencia > 0) {
			Colaborador colaborador = vo.getColaborador();
			Double salario = new UtilCalculoFolhaPagamento().findSalarioNominal(colaborador, dataFinal);
			Double horas = colaborador.getHorasMesColaborador();
			// Example: 20 hours at salary 2200 over 220 monthly hours gives 200. With 6 avos that
			// is 100.00. A missing salary or hours, or zero hours, gives 0.
			valor = salario != null && horas != null && horas > 0 ? valor * salario / horas : 0D;
		}
		return ContatoFormatUtil.arrredondarNumero(valor * avos / 12, 2);
	}

	/**
	 * Advance: percCalculo percent of the proportional thirteenth (nominal salary times avos over
	 * twelve) spread over the items of the thirteenth salary by their share; with no items yet, one
	 * item on the worker's event of the company's advance type (tpAddDec). The liquid value is the
	 * sum.
	 */
	public void itensLancamentosAdiantamentoDecimoTerceiro(Salario13oColaborador vo, Double percCalculo) throws ExceptionService {
		double proporcional = getProporcional(vo);
		// Example: salary 3000 and 8 avos give a proportional value of 2000. At the default 50
		// percent the advance is 1000.00.
		double perc = percCalculo != null ? percCalculo : 50D;
		double adiantamento = ContatoFormatUtil.arrredondarNumero(proporcional * perc / 100, 2);
		// The item list must not be null here, since this reads it before distribuir would create
		// it.
		if (vo.getItemMovimentoFolha().isEmpty()) {
			addItem(vo, findEventoEmpresa(vo, getEmpresaRh(vo).getTpAddDec()), adiantamento);
		}
		// A single new item is last in the list, so distribuir gives it the whole advance.
		distribuir(vo, adiantamento);
	}

	/**
	 * Payment: the proportional thirteenth less the percCalculo percent already advanced. With no
	 * items yet, the proportional value is an item on the worker's event of the company's advance
	 * type (tpAddDec) and the advanced part an item on the event of its net type (tpliquidoAddDec),
	 * the liquid value their difference.
	 */
	public void itensLancamentosPagamentoDecimoTerceiro(Salario13oColaborador vo, Double percCalculo) throws ExceptionService {
		double proporcional = getProporcional(vo);
		// Example: proportional 2000 at 50 percent gives 1000 advanced and a liquid value of
		// 1000.00. A null percCalculo deducts nothing.
		double adiantado = percCalculo != null ? proporcional * percCalculo / 100 : 0D;
		if (vo.getItemMovimentoFolha().isEmpty()) {
			EmpresaRh empresaRh = getEmpresaRh(vo);
			addItem(vo, findEventoEmpresa(vo, empresaRh.getTpAddDec()), ContatoFormatUtil.arrredondarNumero(proporcional, 2));
			if (adiantado > 0) {
				addItem(vo, findEventoEmpresa(vo, empresaRh.getTpliquidoAddDec()), ContatoFormatUtil.arrredondarNumero(adiantado, 2));
			}
			// On this path the liquid value is set directly. The items keep their own values and
			// are not passed to distribuir.
			vo.setVrLiquido(ContatoFormatUtil.arrredondarNumero(proporcional - adiantado, 2));
			return;
		}
		distribuir(vo, ContatoFormatUtil.arrredondarNumero(proporcional - adiantado, 2));
	}

	private EmpresaRh getEmpresaRh(Salario13oColaborador vo) throws ExceptionService {
		List empresas = CoreBdUtil.getInstance().getSession().createQuery(" from EmpresaRh e where e.empresa = :empresa ")
				.setEntity("empresa", vo.getColaborador().getEmpresa()).setMaxResults(1).list();
		if (empresas.isEmpty()) {
			throw new ExceptionService("Primeiro, cadastre a Empresa RH da empresa do colaborador " + vo.getColaborador() + ".");
		}
		return (EmpresaRh) empresas.get(0);
	}

	private EventoColaborador findEventoEmpresa(Salario13oColaborador vo, TipoCalculoEvento tipo) throws ExceptionService {
		// A null type fails with the same message as a missing event.
		EventoColaborador evento = tipo != null ? findEvento(vo.getColaborador(), tipo.getIdentificador()) : null;
		if (evento == null) {
			throw new ExceptionService("O colaborador " + vo.getColaborador() + " não tem o evento de 13º salário da Empresa RH: " + tipo + ".");
		}
		return evento;
	}

	/**
	 * Advance of the thirteenth salary of the year: the avos (months from January of the year, or
	 * the admission when later, up to the payment date, a month counting with at least 15 days
	 * worked) and half of the proportional value. The liquid value is then rounded up to a whole
	 * unit by an item of the worker's event of type arredProx, and the rounding of his last payroll
	 * (the value of that same event there) is taken back by an item of the event of type arredAnt.
	 */
	public void lancamentoAdiantamentoDecimoTerceiro(Salario13oColaborador vo, Integer ano, Long arredAnt, Long arredProx) throws ExceptionService {
		Colaborador colaborador = vo.getColaborador();
		Date inicioAno = DateUtil.intToDate(ano, 1, 1);
		Date fim = vo.getDataPagamento() != null ? vo.getDataPagamento() : DateUtil.intToDate(ano, 12, 31);
		// An admission after 1 January starts the count there.
		Date inicio = colaborador.getDataAdmissao() != null && colaborador.getDataAdmissao().after(inicioAno) ? colaborador.getDataAdmissao() : inicioAno;
		int avos = 0;
		Calendar mes = DateUtil.getCalendar(DateUtil.getDateFirstMonthDay(inicio));
		// The count stops at fim or at the end of the year, whichever comes first.
		while (!mes.getTime().after(fim) && mes.get(Calendar.YEAR) == ano) {
			Date primeiro = mes.getTime();
			Date ultimo = DateUtil.getDateLastMonthDay(primeiro);
			Date de = inicio.after(primeiro) ? inicio : primeiro;
			Date ate = fim.before(ultimo) ? fim : ultimo;
			// The +1 counts both ends. A month is counted when at least 15 days fall inside the
			// interval.
			if (DateUtil.diferenceDayBetweenDates(de, ate) + 1 >= 15) {
				avos++;
			}
			mes.add(Calendar.MONTH, 1);
		}
		vo.setNrAvos(avos);
		// This advance always uses 50 percent.
		itensLancamentosAdiantamentoDecimoTerceiro(vo, 50D);

		double liquido = vo.getVrLiquido() != null ? vo.getVrLiquido() : 0D;
		if (arredAnt != null && arredProx != null) {
			// The value of the arredProx event in the worker's latest payroll, by period start.
			List anterior = CoreBdUtil.getInstance().getSession()
					.createQuery(" select i.valor from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador "
							+ " and i.eventoColaborador.tipoCalculoEvento.identificador = :arredondamento order by i.movimentoFolha.aberturaPeriodo.dataInicio desc ")
					.setEntity("colaborador", colaborador).setLong("arredondamento", arredProx).setMaxResults(1).list();
			EventoColaborador evento = findEvento(colaborador, arredAnt);
			// Only a positive earlier rounding is taken back, and only when the worker has the
			// arredAnt event. This item is added after distribuir, so it only lowers the liquid
			// value.
			if (!anterior.isEmpty() && anterior.get(0) != null && evento != null && ((Number) anterior.get(0)).doubleValue() > 0) {
				double valor = ((Number) anterior.get(0)).doubleValue();
				addItem(vo, evento, valor);
				liquido -= valor;
			}
		}
		if (arredProx != null) {
			// Example: a liquid of 1234.56 gives an item of 0.44. Rounding removes residues such
			// as 0.4399. A whole liquid adds no item.
			double diferenca = ContatoFormatUtil.arrredondarNumero(Math.ceil(liquido) - liquido, 2);
			EventoColaborador evento = findEvento(colaborador, arredProx);
			if (diferenca > 0 && evento != null) {
				addItem(vo, evento, diferenca);
				liquido += diferenca;
			}
		}
		vo.setVrLiquido(ContatoFormatUtil.arrredondarNumero(liquido, 2));
	}

	private EventoColaborador findEvento(Colaborador colaborador, Long idTipoCalculoEvento) {
		List eventos = CoreBdUtil.getInstance().getSession()
				.createQuery(" from EventoColaborador e where e.colaborador = :colaborador and e.tipoCalculoEvento.identificador = :tipo ")
				.setEntity("colaborador", colaborador).setLong("tipo", idTipoCalculoEvento).setMaxResults(1).list();
		return eventos.isEmpty() ? null : (EventoColaborador) eventos.get(0);
	}

	private void addItem(Salario13oColaborador vo, EventoColaborador evento, double valor) {
		ItemMovimentoFolhaDec item = new ItemMovimentoFolhaDec();
		item.setEventoColaborador(evento);
		item.setValor(valor);
		item.setSalarioDec(vo);
		vo.getItemMovimentoFolha().add(item);
	}

	private double getProporcional(Salario13oColaborador vo) {
		double salario = vo.getSalarioNominal() != null ? vo.getSalarioNominal() : 0D;
		int avos = vo.getNrAvos() != null ? vo.getNrAvos() : 12;
		// Example: salary 3000 with 8 avos gives 2000.
		return salario * avos / 12;
	}

	/**
	 * Gives the items of the thirteenth salary their share of the total, by their current values
	 * (equal shares when they have none), and sets the liquid value.
	 */
	private void distribuir(Salario13oColaborador vo, double total) {
		List<ItemMovimentoFolhaDec> itens = vo.getItemMovimentoFolha();
		if (itens == null) {
			itens = new ArrayList<ItemMovimentoFolhaDec>();
			vo.setItemMovimentoFolha(itens);
		}
		double soma = 0D;
		for (ItemMovimentoFolhaDec item : itens) {
			soma += item.getValor() != null ? item.getValor() : 0D;
		}
		double distribuido = 0D;
		for (int i = 0; i < itens.size(); i++) {
			ItemMovimentoFolhaDec item = itens.get(i);
			double valor;
			// The last item takes the remainder, so the items sum exactly to total. Example: 100
			// in equal shares over 3 items gives 33.33, 33.33, 33.34.
			if (i == itens.size() - 1) {
				valor = total - distribuido;
			} else if (soma > 0) {
				valor = ContatoFormatUtil.arrredondarNumero(total * (item.getValor() != null ? item.getValor() : 0D) / soma, 2);
			} else {
				valor = ContatoFormatUtil.arrredondarNumero(total / itens.size(), 2);
			}
			item.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
			item.setSalarioDec(vo);
			distribuido += valor;
		}
		// The liquid value is the total even when there are no items to carry it.
		vo.setVrLiquido(ContatoFormatUtil.arrredondarNumero(total, 2));
	}
}
