/*
 * Computes vacation provisions per employee. It finds where the current acquisition period starts,
 * counts the twelfths (avos) earned up to the provision date, and values vacation pay, its
 * one-third bonus and the employer charges. findItemProvisaoFerias runs the chain:
 * findAvosProvisao, which calls getDatafinalFerias, getDataFinalFerias and
 * calculoPeriodoProvisaoFerias, then the averages query, then the static value formulas. The other
 * methods are HQL lookups on the Hibernate session from CoreBdUtil: employees to provision,
 * accounting plans, provisions without a batch, and report rows. No state is kept between calls.
 */
package selverio.service.impl.rh.provisoes;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorDadosFerias;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ItemProvisaoFerias;
import selverio.model.vo.LicencaRemuneradaColaborador;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.model.vo.ProvisaoFerias;
import selverio.service.CoreService;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilCalculoProvisaoFerias {

	/**
	 * Builds one provision item, or returns null when findAvosProvisao gives no map. The period's
	 * averages are summed from the last vacation start to periodoFinal. Worked case: salary 3000,
	 * averages 600, 6 avos gives 3100, vacation 3100/12*6 = 1550 and one third 516.67. With 20%
	 * employer INSS the base is 2066.67 and the INSS is 413.33, FGTS is 165.33, and with FAP 1.5
	 * and RAT 2% the RAT is 62.00.
	 */
	public ItemProvisaoFerias findItemProvisaoFerias(Colaborador colaborador, Date periodoInicial, Date periodoFinal, Double percDesoneracao, EmpresaRh empresaRh) throws ExceptionService {
		// The nominal salary is taken at the end of the provision period, not at its start.
		Double vrSalarioBase = new UtilCalculoFolhaPagamento().findSalarioNominal(colaborador, periodoFinal);

		HashMap hash = findAvosProvisao(colaborador, periodoFinal);
		if (hash != null) {
			// The map comes either from the leave branch of getDatafinalFerias or from the normal
			// count, and both set "avos" and "ultimaDataFerias".
			Integer aux = (Integer) hash.get("avos");
			Double avos = aux.doubleValue();

			Date ultimaDataFerias = (Date) hash.get("ultimaDataFerias");

			Double vlrMedias = getMediaFeriasColaborador(ultimaDataFerias, periodoFinal, colaborador);

			// The averages are spread over the shares before being added to the base salary. With
			// 0 shares no averages are added.
			Double vlrMaiorRemuneracao = ContatoFormatUtil.arrredondarNumero(vrSalarioBase + (avos > 0 ? vlrMedias / avos : 0D), 2);

			Double vlrFerias = getFerias(vlrMaiorRemuneracao, avos);

			Double vlr13Ferias = get13Ferias(vlrFerias);

			Double vlrInssEmpresa = getVlrInssEmpresa(vlrFerias, vlr13Ferias, percDesoneracao, empresaRh);
			Double vlrInssTer = getVlrInssTer(vlrFerias, vlr13Ferias, empresaRh);
			Double vlrFgts = getVlFgts(vlrFerias, vlr13Ferias);
			Double vlrRat = getVlrRat(vlrFerias, vlr13Ferias, empresaRh);

			Double vlrAposentadoria25 = getVlrAposentadoriaEspecial25Anos(colaborador, vlrFerias, vlr13Ferias, empresaRh);

			ItemProvisaoFerias item = new ItemProvisaoFerias(colaborador, vrSalarioBase, vlrMedias, avos, vlrFerias, vlr13Ferias, vlrInssEmpresa, vlrInssTer, vlrFgts, vlrMaiorRemuneracao, vlrRat, vlrAposentadoria25, ultimaDataFerias);

			return item;

		}
		return null;
	}

	/**
	 * The one-third bonus on vacation pay, rounded to cents; 1550 gives 516.67.
	 */
	public static Double get13Ferias(Double vlrFerias) {
		return ContatoFormatUtil.arrredondarNumero((vlrFerias / 3), 2);
	}

	/**
	 * Each avo is one twelfth of the highest pay; 3100 with 6 avos gives 1550.00.
	 */
	public static Double getFerias(Double maiorRemuneracao, Double avos) {
		return ContatoFormatUtil.arrredondarNumero((maiorRemuneracao / 12) * avos, 2);
	}

	/**
	 * The base is vacation plus one third. The flag 0 on possuiDesoneracao means no payroll tax
	 * relief, so the full employer rate applies. Otherwise the INSS is reduced by percDesoneracao
	 * percent; with 20% and a relief of 50, a base of 2066.67 gives 206.667.
	 */
	public static Double getVlrInssEmpresa(Double vlrFerias, Double vlr13Ferias, Double percDesoneracao, EmpresaRh empresaRh) {
		if (empresaRh.getPossuiDesoneracao().equals((short) 0)) {
			Double vlrBaseInss = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
			Double percInssEmpresa = empresaRh.getPercEmpresa() / 100;
			return ContatoFormatUtil.arrredondarNumero((vlrBaseInss * percInssEmpresa), 2);
		} else {
			Double vlrBaseInss = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
			Double percInssEmpresa = (empresaRh.getPercEmpresa() / 100);
			Double inss = (vlrBaseInss * percInssEmpresa);

			inss = inss * ((100 - percDesoneracao) / 100);
			return inss;
		}
	}

	/**
	 * Third-party contributions at the company's percTerceiros rate, applied to vacation plus one
	 * third.
	 */
	public static Double getVlrInssTer(Double vlrFerias, Double vlr13Ferias, EmpresaRh empresaRh) {
		Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
		Double percInssTer = empresaRh.getPercTerceiros() / 100;
		return ContatoFormatUtil.arrredondarNumero((vlrBase * percInssTer), 2);
	}

	/**
	 * FGTS is a fixed 8% of vacation plus one third, with no per-company setting.
	 */
	public static Double getVlFgts(Double vlrFerias, Double vlr13Ferias) {
		Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
		Double percFgts = 0.08;
		return ContatoFormatUtil.arrredondarNumero((vlrBase * percFgts), 2);
	}

	/**
	 * RAT is adjusted by the FAP index. Base times FAP times RAT percent, so 2066.67 * 1.5 * 2% =
	 * 62.00.
	 */
	public static Double getVlrRat(Double vlrFerias, Double vlr13Ferias, EmpresaRh empresaRh) {
		Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
		Double indiceFat = empresaRh.getIndiceFAP();
		Double rat = empresaRh.getPercRat();
		return ContatoFormatUtil.arrredondarNumero((vlrBase * indiceFat * (rat / 100)), 2);
	}

	/**
	 * Only SEFIP category code "04" is charged the 25-year special retirement rate; all others
	 * give 0.
	 */
	public static Double getVlrAposentadoriaEspecial25Anos(Colaborador c, Double vlrFerias, Double vlr13Ferias, EmpresaRh empresaRh) {
		if (c.getCategoriaSefip().getCodigo().equals("04")) {
			Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrFerias + vlr13Ferias, 2);
			Double percAposent25 = empresaRh.getPercAposentadoriaEspecial25Anos();
			return ContatoFormatUtil.arrredondarNumero(vlrBase * (percAposent25 / 100), 2);
		} else {
			return 0D;
		}
	}

	/**
	 * Returns a map with "avos" (Integer) and "ultimaDataFerias" (the start of the current
	 * acquisition period). For an open leave, the map built by getDatafinalFerias is returned
	 * unchanged. That skips both the loss check and the paid-leave reduction. Otherwise the first
	 * month is scored by getPrimeiroAvosFeriasNormais, and then the loop steps one month at a
	 * time. Each step that is still before the provision date and more than 15 days from it,
	 * counted inclusively, adds one avo. The first step that fails is scored by
	 * getUltimoAvosFerias, and counting stops there.
	 */
	public HashMap findAvosProvisao(Colaborador c, Date periodoProvisao) throws ExceptionService {
		HashMap h = new HashMap();

		if (c.getNumeroRegistro().equals("327")) {

		}

		// get maior data final periodização ferias
		// se for admissao, então é o primeiro período

		boolean continuar = true;

		// numero de avos
		Integer avos = 0;

		java.util.GregorianCalendar dataAdmissao = new GregorianCalendar();
		java.util.GregorianCalendar dataProvisao = new GregorianCalendar();
		java.util.GregorianCalendar dataFinalFerias = new GregorianCalendar();

		dataAdmissao.setTime(c.getDataAdmissao());
		dataProvisao.setTime(periodoProvisao);

		// The result is either a HashMap (the employee is on leave) or a Date, which is the day
		// after the last closed acquisition period.
		Object obj = getDatafinalFerias(c, periodoProvisao);

		if (obj instanceof HashMap) {
			return (HashMap) obj;
		} else if (obj instanceof Date) {
			dataFinalFerias.setTime((Date) obj);
		}

		if (dataFinalFerias.getTime() != null) {

			// A leave of 180 days or more (diffDays > 179) that starts within the acquisition year
			// and not after the provision date restarts the acquisition period at its return date.
			Date dataRetorno = verificarPercaPeriodoAquisitivo(c, dataFinalFerias.getTime(), periodoProvisao);

			if (dataRetorno != null) {
				dataFinalFerias.setTime(dataRetorno);
			}

			// The restarted date is stored before counting, so the averages window in
			// findItemProvisaoFerias also starts there.
			h.put("ultimaDataFerias", dataFinalFerias.getTime());

			// The first anniversary of the period start; the loop checks for loss of the period
			// again when it reaches it.
			Date dataProxPeriodo = DateUtil.nextYear(dataFinalFerias.getTime(), 1); // ultima data ferias + 1 e verifica perda de ferias
			continuar = true;

			avos = getPrimeiroAvosFeriasNormais(dataFinalFerias.getTime(), dataProvisao.getTime(), c.getDataAdmissao());

			// The first month is already scored, so the loop starts one month later.
			dataFinalFerias.add(Calendar.MONTH, 1);

			Date dtOld = dataFinalFerias.getTime();

			do {

				// The comparison uses equals on Date, so it matches only when a monthly step lands
				// exactly on the anniversary instant. When a long leave is found, counting resumes
				// from its return date without resetting the avos already counted.
				if (dataFinalFerias.getTime().equals(dataProxPeriodo)) {
					// rotina para validar lapso temporal e perda das ferias
					dataRetorno = verificarPercaPeriodoAquisitivo(c, dataProxPeriodo, periodoProvisao);

					if (dataRetorno != null) {
						dataFinalFerias.setTime(dataRetorno);
					}

					// Moves the anniversary one day later once it has been checked.
					dataProxPeriodo = DateUtil.nextDays(dataProxPeriodo, 1);
				}

				if (dataFinalFerias.before(dataProvisao) && (DateUtil.diferenceDayBetweenDates(dataFinalFerias.getTime(), dataProvisao.getTime()) + 1) > 15) {
					avos = avos + 1;
				} else {

					avos = getUltimoAvosFerias(dataFinalFerias.getTime(), dataProvisao.getTime()) + avos;
					continuar = false;
				}
				dataFinalFerias.add(Calendar.MONTH, 1);
				dtOld = dataFinalFerias.getTime();
			} while (continuar);

			// The avos are reduced when paid leave since the period start adds up to 31 days or
			// more.
			h.put("avos", verificarLicencaRemunerada(c, (Date) h.get("ultimaDataFerias"), dataProvisao.getTime(), avos.doubleValue()));
		}

		return h;
	}

	/**
	 * With no open leave, returns the stored period end plus one day. DAY_OF_WEEK with add moves
	 * by one calendar day. With an open leave, it counts avos from that start up to the leave
	 * start or the provision date. It returns them in the map that findAvosProvisao passes back as
	 * is.
	 */
	private Object getDatafinalFerias(Colaborador vo, Date dataProvisao) throws ExceptionService {

		GregorianCalendar g = new GregorianCalendar();
		Date dataAfastamento = null;
		HashMap h = colaboradorAfastado(vo, dataProvisao);

		if (h == null) {
			Date finalFerias = getDataFinalFerias(vo, dataProvisao);

			g.setTime(finalFerias);
			g.add(Calendar.DAY_OF_WEEK, 1);
			return g.getTime();
		} else {
			AfastamentoColaborador af = (AfastamentoColaborador) h.get("afastamento");
			// A leave coded U3 counts from an earlier leave: the one whose dataRetorno is the day
			// before the U3 leave starts. That earlier leave's start date is used instead.
			if (!af.getAfastamentoSefip().getCodigo().equals("U3")) {
				dataAfastamento = af.getDataAfastamento();
			} else {
				AfastamentoColaborador afs = (AfastamentoColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), "dataRetorno", DateUtil.nextDays(af.getDataAfastamento(), -1), 0);
				dataAfastamento = afs.getDataAfastamento();
			}
			Date finalFerias = getDataFinalFerias(vo, dataProvisao);
			g.setTime(finalFerias);

			g.add(Calendar.DAY_OF_WEEK, 1);
			Integer avos = 0;
			// If the leave began more than 180 days before the provision date, only avos earned
			// before the leave count. A total of 6 or fewer is dropped to 0. Shorter leaves count
			// up to the provision date.
			if (DateUtil.diferenceDayBetweenDates(dataAfastamento, dataProvisao) > 180) {
				avos = getAvosAfastados(g.getTime(), dataAfastamento);

				if (avos <= 6) {
					avos = 0;
				}
			} else {
				avos = getAvosAfastados(g.getTime(), dataProvisao);
			}
			h.put("avos", avos);
			h.put("ultimaDataFerias", g.getTime());

			return h;
		}

	}

	/**
	 * Finds a leave that started before the provision date and has no return yet, or returns after
	 * it. Codes Z1, Q1 and U1 are ignored. uniqueResult throws when more than one leave matches.
	 * Returns null when none does.
	 */
	public HashMap colaboradorAfastado(Colaborador c, Date dataProvisao) {
		String hql = "  select af " + "     from AfastamentoColaborador af " + "     where  " + "     af.colaborador = :colaborador " + "     and  " + "     af.afastamentoSefip.codigo != :cod1 " + "     and   " + "     af.afastamentoSefip.codigo != :cod2 " + "     and " + "     af.afastamentoSefip.codigo != :cod3 " + "     and  " + "     (af.dataRetorno is null or af.dataRetorno > :dataProvisao) " + "     and  " + "     af.dataAfastamento < :dataProvisao ";

		AfastamentoColaborador af = (AfastamentoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setString("cod1", "Z1").setString("cod2", "Q1").setString("cod3", "U1").setDate("dataProvisao", dataProvisao).uniqueResult();

		if (af == null) {
			return null;
		}

		HashMap h = new HashMap();
		h.put("afastamento", af);
		return h;
	}

	/**
	 * Resolves the last period end in order of priority. First a closed acquisition period with
	 * enjoyed vacation, then the latest imported vacation record, then the day before admission.
	 * With the day before admission, the one-day shift in getDatafinalFerias lands on the
	 * admission date itself.
	 */
	public Date getDataFinalFerias(Colaborador colaborador, Date dataProvisao) throws ExceptionService {
		Object obj = calculoPeriodoProvisaoFerias(colaborador, dataProvisao);
		if (obj instanceof PeriodoAqFeriasColab) {
			PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
			return periodo.getDataFinal();
		}
		if (obj instanceof ColaboradorDadosFerias) {
			ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
			return colaboradorDados.getDataFimPeriodo();
		}
		if (obj instanceof Colaborador) {
			Colaborador c = (Colaborador) obj;
			return DateUtil.nextDays(c.getDataAdmissao(), -1);
		}
		return colaborador.getDataAdmissao();

	}

	/**
	 * Returns a PeriodoAqFeriasColab, a ColaboradorDadosFerias or the employee itself, in that
	 * order of preference. The first query keeps closed periods (fechado = 1) whose end equals the
	 * latest period end among vacations that started on or before the provision date. When several
	 * rows come back, the last one in the list is used.
	 */
	private Object calculoPeriodoProvisaoFerias(Colaborador c, Date periodoProvisao) {
		List l = new ArrayList();
		Object resul = null;
		Session s = CoreBdUtil.getInstance().getSession();

		// primeiro
		// verificar no periodo aquisitivo
		Query q = s.createQuery(" from PeriodoAqFeriasColab p " + " where " + " p.fechado = 1 " + " and " + " p.colaborador.identificador = :idcolaborador and " + " p.dataFinal = (select max(ferias.periodoAqFeriasColab.dataFinal) " + "                 from FeriasColaborador ferias " + "                 where " + "                 ferias.periodoAqFeriasColab= p " + "                and " + "                 ferias.periodoAqFeriasColab.colaborador.identificador = :idcolaborador " + "                and " + "                ferias.dataGozoInicial <= :periodoProvisao) ");
		q.setLong("idcolaborador", c.getIdentificador());
		q.setDate("periodoProvisao", periodoProvisao);
		l = q.list();
		if (l.size() == 1) {
			resul = l.get(0);
		} else if (l.size() > 1) {
			resul = l.get(l.size() - 1);
		}
		if (resul != null) {
			return resul;
		}

		// The fallback takes the imported vacation record with the latest dataFimPeriodo, without
		// checking the provision date.
		String hql = " from ColaboradorDadosFerias a " + "    where a.colaborador.identificador = :idcolaborador " + "    and a.dataFimPeriodo = (select max(aa.dataFimPeriodo) " + "                            from ColaboradorDadosFerias aa " + "                            where aa.colaborador.identificador = :idcolaborador)";
		Query q2 = s.createQuery(hql);

		q2.setLong("idcolaborador", c.getIdentificador());

		l = q2.list();
		if (fechouPeriodoAnterior(l)) {
			if (l.size() == 1) {
				resul = l.get(0);
			} else if (l.size() > 1) {
				resul = l.get(l.size() - 1);
			}
		}
		if (resul != null) {
			return resul;
		}
		return c;
	}

	/**
	 * Returns true for every list, so calculoPeriodoProvisaoFerias uses any imported records that
	 * the query finds.
	 */
	private boolean fechouPeriodoAnterior(List l) {
		Integer diasGozados = 0;
		for (Object obj : l) {
			ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
			diasGozados = (DateUtil.diferenceDayBetweenDates(dados.getInicioGozoFerias(), dados.getFimGozoFerias()) + 1) + diasGozados;
		}
		return true;
	}

	/**
	 * The same month-by-month count as in findAvosProvisao, but it ends at the leave or provision
	 * date passed in. It has no loss or paid-leave checks, and the first month is scored by
	 * getPrimeiroAvosFerias.
	 */
	private static Integer getAvosAfastados(Date finalFerias, Date dataAfast) {

		java.util.GregorianCalendar dataFinalFerias = new GregorianCalendar();
		java.util.GregorianCalendar dataAfastamento = new GregorianCalendar();

		dataFinalFerias.setTime(finalFerias);
		dataAfastamento.setTime(dataAfast);

		boolean continuar = true;

		// numero de avos
		Integer avos = 0;

		avos = getPrimeiroAvosFerias(dataFinalFerias.getTime(), dataAfastamento.getTime());

		dataFinalFerias.add(Calendar.MONTH, 1);

		Date dtOld = dataFinalFerias.getTime();

		do {
			if (dataFinalFerias.before(dataAfastamento) && (DateUtil.diferenceDayBetweenDates(dataFinalFerias.getTime(), dataAfastamento.getTime()) + 1) > 15) {
				avos = avos + 1;
			} else {

				avos = getUltimoAvosFerias(dataFinalFerias.getTime(), dataAfastamento.getTime()) + avos;
				continuar = false;
			}
			dataFinalFerias.add(Calendar.MONTH, 1);
			dtOld = dataFinalFerias.getTime();
		} while (continuar);

		return avos;
	}

	/**
	 * Scores the starting month by the days left in it, counting the start day. Starting on the
	 * 16th of a 30-day month leaves 15 days, which gives 1. Starting on the 17th leaves 14, which
	 * gives 0. A date before the start gives 0.
	 */
	private static Integer getPrimeiroAvosFerias(Date dataFerias, Date dataProvisao) {

		if (dataProvisao.before(dataFerias)) {
			return 0;
		}

		java.util.GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataFerias);

		java.util.GregorianCalendar dataFinalDemissao = new GregorianCalendar();
		dataFinalDemissao.setTime(dataProvisao);

		java.util.GregorianCalendar aux = new GregorianCalendar();
		aux.setTime(dataFerias);

		aux.add(Calendar.MONTH, 1);

		Integer aux1 = (dataFinalFerias.getActualMaximum(Calendar.DATE) - (dataFinalFerias.get(Calendar.DAY_OF_MONTH))) + 1;

		if (aux1 >= 15) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * Scores the final partial month: one avo when the day difference plus 2 reaches 15. A
	 * difference of 13 gives 15, which gives 1; a difference of 12 gives 0.
	 */
	private static Integer getUltimoAvosFerias(Date dataFerias, Date dataDemissao) {

		java.util.GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataFerias);

		java.util.GregorianCalendar dataFinalDemissao = new GregorianCalendar();
		dataFinalDemissao.setTime(dataDemissao);

		Integer aux = (DateUtil.diferenceDayBetweenDates(dataFinalFerias.getTime(), dataDemissao) + 2);

		if (aux >= 15) {
			return 1;
		} else {
			return 0;
		}

	}

	private Double getMediaFeriasColaborador(Date dataInicio, Date dataFinal, Colaborador colaborador) throws ExceptionService {
		return findMediaFerias(dataInicio, dataFinal, colaborador);
	}

	/**
	 * Sums the values of earning events (tipoEvento 0) whose mediaFerias is 1 or 2, on regular
	 * payroll runs only. A payroll period counts when it lies wholly inside the window. It also
	 * counts when it straddles either end and the day-of-month tests on dataFinal pass. coalesce
	 * makes the result 0 when no item matches.
	 */
	public Double findMediaFerias(Date dataInicio, Date dataFinal, Colaborador colaborador) throws ExceptionService {

		String query = " " + "          select coalesce(sum(item.valor),0) " + "        from ItemMovimentoFolha item " + "        where " + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento " + "        and " + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor)) " + "       and " + "        item.movimentoFolha.colaborador = :colaborador " + "        and " + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio " + "       and " + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) " + "        or " + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim " + "        and " + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim " + "        and " + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 ) " + "       and " + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) " + "        or " + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio " + "        and " + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio " + "         and " + "         (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))) " + "       and " + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";

		return (Double) CoreBdUtil.getInstance().getSession().createQuery(query).setDate("dataInicio", dataInicio).setDate("dataFim", dataFinal).setInteger("diaPeriodoFinal", DateUtil.dayFromDate(dataFinal)).setInteger("diaPeriodoInicial", DateUtil.dayFromDate(dataInicio)).setEntity("colaborador", colaborador).setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(dataInicio).getActualMaximum(Calendar.DAY_OF_MONTH)).setShort("valor", (short) 2).setShort("referencia", (short) 1).setShort("provento", (short) 0).uniqueResult();

	}

	/**
	 * Active employees (ativo 1) of type 0 in the group, admitted by dataFinal, with no
	 * termination on or before dataFinal. The company filter is added only when empresaFiltrada is
	 * given, and the parameter is bound under the same condition. Otherwise the HQL would hold an
	 * unbound :empresa.
	 */
	public List findColaboradoresProvisaoFerias(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa,Empresa empresaFiltrada) {
		String hql = " select c " + " from Colaborador c " + " where  " + " c.ativo = :sim " + " and  " + " (c.tipoColaborador.identificador = 0  and  c.dataAdmissao <= :dataFinal ) " + " and  " + " not exists ( select r.colaborador " + "             from Recisao r " + "             where " + "             r.colaborador = c " + "             and " + "             r.dataAfastamento <= :dataFinal ) " + " and  " + "c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa";
		if (empresaFiltrada != null) {
			hql += " and c.empresa = :empresa ";
		}
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("grupoEmpresa", grupoEmpresa);
		q.setDate("dataFinal", dataFinal);
		q.setShort("sim", (short) 1);
		if (empresaFiltrada!=null){
			q.setEntity("empresa", empresaFiltrada);
		}
		List colaboradores = q.list();
		return colaboradores;
	}

	/**
	 * Tax account plans linked to the cost center and to the regular payroll type.
	 */
	public List getPlanoContaImpostoProvFerias(CentroCusto centroCusto) {
		String hql = " select planoConta " + " from PlanoContaImpostoFolha planoConta " + " inner join planoConta.itensCentroCusto item " + " inner join planoConta.itensTipoFolha itemFolha " + " where " + " item.centroCusto = :centroCusto " + " and " + " itemFolha.tipoFolha.tipoFolha = :tipoCalculo ";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).setShort("tipoCalculo", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).list();
	}

	/**
	 * Provisions in the period for the company that are not yet linked to an accounting batch;
	 * distinct removes duplicate rows.
	 */
	public List findProvisaoFeriasPorPeriodoAndEmpresa(Date periodoInicial, Date periodoFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		String q = "select distinct b from ProvisaoFerias b " + " where (b.periodo between :periodoInicial and :periodoFinal) " + " and (b.loteContabil is null) " + " and (b.empresa = :empresa) ";
		Query query = s.createQuery(q);
		query.setDate("periodoInicial", periodoInicial);
		query.setDate("periodoFinal", periodoFinal);
		query.setEntity("empresa", empresa);
		return query.list();
	}

	/**
	 * Detaches the batch from its provisions with a bulk HQL update, without deleting them.
	 * Entities already loaded in the session are not refreshed by executeUpdate.
	 */
	public void deleteLoteInProvisao(LoteContabil loteContabil) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("update ProvisaoFerias n set n.loteContabil = null where n.loteContabil = :lote");
		q.setEntity("lote", loteContabil);
		q.executeUpdate();
	}

	/**
	 * Report rows as maps keyed by the HQL aliases, ordered by cost center name and then by
	 * employee name. The alias dataAdmissao holds the item's ultimaDataFerias, not the admission
	 * date.
	 */
	public List getProvisaoFerias(ProvisaoFerias provisao) {

		String hql = " select item.colaborador.numeroRegistro as Registro, " + " item.colaborador.pessoa.nome as Colaborador, " + " item.ultimaDataFerias as dataAdmissao, item.salarioBase as salarioBase, " + " item.vlrMaiorRemuneracao as maiorRemuneracao, " + " item.avos as avos, " + " item.vlrFerias as ferias , item.vlrFerias13 as feriasUmTerco, " + " item.vlrInssEmpresa as inssEmpresa, " + " item.vlrInssTerceiros as inssTerceiros, " + " item.vlrFgts as fgts, " + " item.provisao.periodo as periodo, " + " item.colaborador.centroCusto.codigo as CODIGO, " + " item.colaborador.centroCusto.nome as CENTRO_C, " + " item.vlrRat as rat, item.vlrAposentadoria25 as aposentadoria " + " from ItemProvisaoFerias item " + " where item.provisao = :provisao " + " order by item.colaborador.centroCusto.nome , item.colaborador.pessoa.nome ";

		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("provisao", provisao).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

	}

	/**
	 * For a period that starts on the admission date, it scores the days left in that month, like
	 * getPrimeiroAvosFerias. For any other start it measures the span up to one month later, plus
	 * 1, against 15. A date before the start gives 0.
	 */
	private Integer getPrimeiroAvosFeriasNormais(Date dataFerias, Date dataProvisao, Date dataAdmissao) {

		if (dataProvisao.before(dataFerias)) {
			return 0;
		}

		java.util.GregorianCalendar admissao = new GregorianCalendar();
		admissao.setTime(dataAdmissao);

		java.util.GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataFerias);

		java.util.GregorianCalendar finalProvisao = new GregorianCalendar();
		finalProvisao.setTime(dataProvisao);

		java.util.GregorianCalendar aux = new GregorianCalendar();
		aux.setTime(dataFerias);

		aux.add(Calendar.MONTH, 1);

		if (dataFerias.equals(dataAdmissao)) {
			Integer aux1 = (dataFinalFerias.getActualMaximum(Calendar.DATE) - (dataFinalFerias.get(Calendar.DAY_OF_MONTH))) + 1;
			if (aux1 >= 15) {
				return 1;
			} else {
				return 0;
			}
		} else {
			Integer aux1 = (DateUtil.diferenceDayBetweenDates(dataFerias, aux.getTime()) + 1);

			if (aux1 >= 15) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Looks for returned leaves that started within the year beginning at dataFinalFerias, ending
	 * the day before its anniversary, and not after the provision date. Leaves are checked in list
	 * order, and the first one lasting more than 179 days supplies the return date. Otherwise it
	 * returns null.
	 */
	private Date verificarPercaPeriodoAquisitivo(Colaborador c, Date dataFinalFerias, Date periodoProvisao) {
		Date dataInicioPeriodo = dataFinalFerias;
		Date dataFinalPeriodo = DateUtil.nextYear(dataInicioPeriodo, 1);

		dataFinalPeriodo = DateUtil.nextDays(dataFinalPeriodo, -1);

		String hql = " from AfastamentoColaborador af " + " where " + " af.colaborador = :colaborador " + " and " + " af.dataAfastamento >= :dataInicio " + " and " + " af.dataAfastamento <= :dataFinal " + " and " + " af.dataAfastamento <= :dataProvisao " + " and " + " af.dataRetorno is not null  ";

		List<AfastamentoColaborador> afastamentos = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("dataInicio", dataInicioPeriodo).setDate("dataFinal", dataFinalPeriodo).setDate("dataProvisao", periodoProvisao).list();

		if (!afastamentos.isEmpty()) {

			for (AfastamentoColaborador afastamento : afastamentos) {

				Integer diffDays = DateUtil.diferenceDayBetweenDatesUseJodaDays(afastamento.getDataAfastamento(), afastamento.getDataRetorno());

				if (diffDays > 179) {
					return afastamento.getDataRetorno();
				}

			}
			return null;
		} else {

			return null;
		}
	}
	/**
	 * The same filter as findColaboradoresProvisaoFerias, narrowed to one cost center. The group
	 * is matched by its identifier, not by the entity.
	 */
	List<Colaborador> findColaboradoresProvisaoCentroCusto(Date dataInicial, Date dataFinal, Long grupoEmpresa, CentroCusto centroCusto,Empresa empresaFiltrada) {
		String hql = " select c " + " from Colaborador c " + " where  " + " c.ativo = :sim " + " and  " + " c.centroCusto = :centroCusto " + " and  " + " (c.tipoColaborador.identificador = 0  and  c.dataAdmissao <= :dataFinal ) " + " and  " + " not exists ( select r.colaborador " + "             from Recisao r " + "             where " + "             r.colaborador = c " + "             and " + "             r.dataAfastamento <= :dataFinal ) " + " and  " + "c.empresa.empresaDados.grupoEmpresa.identificador = :grupoEmpresa";
		if (empresaFiltrada != null) {
			hql += " and c.empresa = :empresa ";
		}
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setLong("grupoEmpresa", grupoEmpresa);
		q.setDate("dataFinal", dataFinal);
		q.setShort("sim", (short) 1);
		q.setEntity("centroCusto", centroCusto);
		if (empresaFiltrada!=null){
			q.setEntity("empresa", empresaFiltrada);
		}
		List colaboradores = q.list();
		return colaboradores;
	}

	/**
	 * Returns 1 when at least one payroll accounting integration exists for a regular payroll
	 * opening that starts on that date, and 0 otherwise.
	 */
	public Integer verificarExistenciaIntegContFolha(Date periodo) {
		String hql = " select coalesce(count(i.identificador),0) from IntegracaoMovimentoFolha i " + " where " + " i.abertura.dataInicio = :periodo " + " and " + " i.abertura.tipoCalculo.tipoFolha = :folhaPagamento ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", periodo).setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).uniqueResult();
		if (ret != null && ret > 0) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Adds up the inclusive days of every paid leave that starts or ends between dataInicio and
	 * the provision date. Whole leaves count, including days outside the window. At 31 days or
	 * more, 12 avos are taken off, with a floor of 0. So 8 avos with 40 days gives 0, and 14 avos
	 * gives 2.
	 */
	private Integer verificarLicencaRemunerada(Colaborador c, Date dataInicio, Date dataProvisao, Double avos) {
		String hql = " select distinct(l) " + " from LicencaRemuneradaColaborador l " + " where " + " l.colaborador = :colaborador " + " and " + " (l.dataInicial between :dataInicio and :dataFinal " + " or " + " l.dataFinal between :dataInicio and :dataFinal) ";
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("dataInicio", dataInicio).setDate("dataFinal", dataProvisao).list();

		Integer diasLicenca = 0;

		for (Object object : ret) {
			LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) object;
			diasLicenca = diasLicenca + (DateUtil.diferenceDayBetweenDatesUseJodaDays(l.getDataInicial(), l.getDataFinal()) + 1);
		}

		if (diasLicenca >= 31) {
			avos = avos - 12;
			if (avos >= 0) {
				return avos.intValue();
			} else {
				return 0;
			}
		} else {
			return avos.intValue();
		}

	}
}
