/*
 * Builds two Jasper report prints from payroll movements of one base year, paid within the
 * company's group. findMovimentoFolhaDirf loads one row map per movement through getListaGeral. It
 * enriches each row with per-movement pension, taxable income and withheld tax, plus year values
 * from getBcIrrfDec, then merges rows sharing month and collaborator, sorts them and hands them to
 * the core report service. conferenciaDirfProSigla runs one grouped query and folds its rows into
 * one entry per CPF and sigla. Every query uses the session from CoreBdUtil, and rows travel as
 * maps keyed by the HQL aliases, so those alias strings are the keys every later step reads.
 */
package selverio.service.impl.listagensrh;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.MovimentoFolha;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Has no fields; each method reads through the current session returned by CoreBdUtil, so all
 * results depend on that session's state.
 */
public class UtillistagemConferenciaDirf {

	/**
	 * Returns the print object produced by the report service's getJasperPrintDataSource. An
	 * idColaborador of 0 selects every collaborator, and a null one fails when it is bound as a
	 * primitive long. ordenacao must not be null, since the sort choice calls equals on it.
	 */
	public Object findMovimentoFolhaDirf(Long anoBase, Empresa empresa, EmpresaRh empresaRh,
			HashMap parametros, Long idColaborador, String ordenacao, Short mostrarRecisao) throws ExceptionService {
		List ret = null;
		ret = getListaGeral(anoBase, empresa, ordenacao, idColaborador);

		for (Object obj : ret) {
			HashMap hash = (HashMap) obj;
			Short nrDep = (Short) hash.get("DEPENDENTES");
			Long idMov = (Long) hash.get("ID_MOV");
			String numeroRegistro = (String) hash.get("NR_REGISTRO");

			// DEPENDENTES arrives as a Short count and is replaced by a rounded amount, so later
			// readers get a Double. For example, 2 dependents gives 189.59 * 2 = 379.18. A null
			// count would throw here.
			Double dependentes = ContatoFormatUtil.arrredondarNumero(189.59 * nrDep.doubleValue(),2);
			hash.put("DEPENDENTES", dependentes);
			// Each of these three calls runs its own queries for one movement, so the number of
			// queries grows with the number of rows.
			hash.put("PENSAO_ALIMENTICIA", getVlrPensao(idMov));
			hash.put("BC_IRRF", getRendimentosTributaveis(idMov));
			hash.put("IRRF", getValorIRRF(idMov));
			// Queries by registration number over the whole year rather than by movement. Two rows
			// of the same collaborator therefore receive the same *_DEC values.
			getBcIrrfDec(numeroRegistro, anoBase, hash,empresa);

		}

		// Unifica linhas da lista
		List aux = new ArrayList();

		// The first row seen for a MES and ID_COLABORADOR pair is kept. Each later row with the
		// same pair adds its INSS, BC_IRRF and IRRF into the kept row and is dropped. Every other
		// key, such as ID_MOV, PENSAO_ALIMENTICIA and the _DEC values, keeps the first row's
		// value. For example, a payroll row with INSS 100.00 and a complementary row with INSS
		// 20.50 in the same month become one row with 120.50.
		for (Object object : ret) {

			HashMap hash = (HashMap) object;
			boolean achou = false;

			for (Object obj : aux) {

				HashMap newHash = (HashMap) obj;
				// MES is the month of the period's dataInicio, not of its payment date. Movements
				// whose periods start in different months stay separate even when paid in the same
				// month.
				if (newHash.get("MES").equals(hash.get("MES"))
						&& newHash.get("ID_COLABORADOR").equals(hash.get("ID_COLABORADOR"))) {

					Double valorInss = (Double) hash.get("INSS");
					Double valorInssAux = (Double) newHash.get("INSS");

					Double bcIrrf = (Double) hash.get("BC_IRRF");
					Double bcIrrfAux = (Double) newHash.get("BC_IRRF");

					Double irrf = (Double) hash.get("IRRF");
					Double irrfAux = (Double) newHash.get("IRRF");

					// Each sum is rounded to two decimals right after adding, so a row merged
					// several times is rounded at every step.
					newHash.put("INSS",ContatoFormatUtil.arrredondarNumero((valorInss +valorInssAux),2));
					newHash.put("BC_IRRF", ContatoFormatUtil.arrredondarNumero((bcIrrf + bcIrrfAux),2));
					newHash.put("IRRF", ContatoFormatUtil.arrredondarNumero((irrf +irrfAux),2));
					achou = true;
					break;
				}

			}
			// A row with no earlier match becomes the kept row for its pair, and later rows merge
			// into it.
			if (!achou)
				aux.add(hash);
		}

		// The list is sorted again after merging; both comparators break ties by ID_MOV, so the
		// kept row's movement id decides its place.
		if (ordenacao.equals("CPF"))
			aux = ordernarLista(aux);
		else
			aux = ordernarListaNome(aux);

		// The report file is resolved under the process working directory, at reports/rh/dirf, so
		// the application must start from the folder that holds it.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "dirf" + File.separator
				+ "LISTAGEM_CONFERENCIA_DIRF.jasper";
		// The report service reads the template path, the caller's parameters and the row list
		// from these three attributes.
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("path", path);
		request.setAttribute("parametros", parametros);
		request.setAttribute("dados", aux);

		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(request,"getJasperPrintDataSource");
		return jasperPrint;

	}

	/**
	 * Sorts in place by CNPJ_COLABORADOR, then by ID_MOV, and returns the same list; null is
	 * passed through. The match test ignores case while the ordering compareTo does not, and a
	 * null CPF throws.
	 */
	private List ordernarLista(List aux) {
		if (aux != null) {
			Collections.sort(aux, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					HashMap hash1 = (HashMap) o1;
					HashMap hash2 = (HashMap) o2;

					String cnpj1 = (String) hash1.get("CNPJ_COLABORADOR");
					String cnpj2 = (String) hash2.get("CNPJ_COLABORADOR");

					Long mes1 = (Long) hash1.get("ID_MOV");
					Long mes2 = (Long) hash2.get("ID_MOV");

					if (cnpj1.equalsIgnoreCase(cnpj2)) {
						return mes1.compareTo(mes2);
					} else {
						return cnpj1.compareTo(cnpj2);
					}

				}
			});
			return aux;
		} else {
			return aux;
		}
	}

	/**
	 * Sums the values of the movement's items whose event maps, through DeParaTipoEventoDirf, to
	 * the type coded "RTPA". The coalesce makes it 0 when no item matches.
	 */
	private Double getVlrPensao(Long idMov) {

		String hql = " select coalesce(sum(item.valor),0) from ItemMovimentoFolha item  where   "
				+ " exists (select dePara.identificador "
				+ "        from DeParaTipoEventoDirf dePara " 
				+ "         where " 
				+ "        dePara.evento = item.eventoColaborador.tipoCalculoEvento.evento " 
				+ "         and " 
				+ "         dePara.tipoEventoDirf.codigo = :codigoPensao)" + " and  item.movimentoFolha.identificador = :idMov ";

		Double d = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setString("codigoPensao", "RTPA")
				.setLong("idMov", idMov).uniqueResult();
		return d;
	}

	/**
	 * Builds the per-sigla print from one grouped query over the group's movements paid in the
	 * base year. The query excludes the tipoEventoDirf identifier 1, which
	 * getRendimentosTributaveis selects. Sums are grouped per sigla, collaborator, event type and
	 * payment month, so one sigla can yield several rows per CPF.
	 */
	public Object conferenciaDirfProSigla(Long anoBase, Empresa empresa, EmpresaRh empresaRh,
			HashMap parametros) throws ExceptionService {

		String hql = "select " + " te.codigo as SIGLA, " + " te.descricao as DESCRICAO_DE_PARA, "
				+ " sum(i.valor) as VALOR_EVENTO, " + " e.tipoEvento as TIPO_EVENTO, "
				+ " m.colaborador.numeroRegistro as NUMERO_REGISTRO,"	+ " m.colaborador.pessoa.nome as NOME,"
				+ " m.colaborador.dataAdmissao as DATA_ADMISSAO, "
				+ " m.colaborador.dataDemissao as DATA_DEMISSAO, " + " m.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
				+ " extract(month from m.aberturaPeriodo.dataPagamento) as MES"
				+ " from MovimentoFolha m "
				+ " inner join m.aberturaPeriodo a"
				+ " inner join m.itensMovimentoFolha i"
				+ " inner join i.eventoColaborador ec"
				+ " inner join ec.tipoCalculoEvento tc"
				+ " inner join tc.evento e"
				+ " inner join e.deParaTipoEventoDirf de"
				+ " inner join de.tipoEventoDirf te" 
				+ " inner join m.colaborador c"
				+ " where  "
				+ " extract(year from a.dataPagamento) = :anoBase and"
				+ " m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  and " 
				+ " te.identificador != 1  " 
				+ " group by te.descricao, te.codigo , " 
				+ " m.colaborador.numeroRegistro , "
				+ " m.colaborador.pessoa.nome, m.colaborador.dataAdmissao , "
				+ " m.colaborador.dataDemissao, e.tipoEvento,"
				+ " m.colaborador.pessoa.complemento.cnpj, "
				+ " extract(month from m.aberturaPeriodo.dataPagamento) "
				+ " order by m.colaborador.pessoa.complemento.cnpj";

		// Rows come ordered by CPF, but the folding below matches on CPF and sigla by scanning
		// every entry, so it does not rely on that order.
		List aux = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setInteger("anoBase", anoBase.intValue())
				.setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa())
				.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

		// provento and desconto only hold the value of the row being folded, while achou records
		// whether that row found an existing entry.
		Double provento = 0.;
		Double desconto = 0.;
		boolean achou = false;
		List retorno = new ArrayList();

		for (Object obj : aux) {
			HashMap hashAux = (HashMap) obj;
			String cpfAux = (String) hashAux.get("CPF_COLABORADOR");
			String siglaAux = (String) hashAux.get("SIGLA");

			// Each query row is added to the entry with the same CPF and sigla, across months and
			// event types. A TIPO_EVENTO of 0 adds its value and any other type subtracts it. For
			// example, 500 in January with type 0 and 120 in February with another type give a
			// VALOR_TOTAL of 380. A null CPF or sigla in the query row throws at the equals.
			for (Object object : retorno) {
				HashMap hashRetorno = (HashMap) object;
				String cpfRetorno = (String) hashRetorno.get("CPF_COLABORADOR");
				String siglaRetorno = (String) hashRetorno.get("SIGLA");

				if (cpfAux.equals(cpfRetorno) && siglaAux.equals(siglaRetorno)) {
					Short tipoEvento = (Short) hashAux.get("TIPO_EVENTO");
					if (tipoEvento.equals((short) 0)) {
						provento = (Double) hashAux.get("VALOR_EVENTO");
						Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
						hashRetorno.put("VALOR_TOTAL", valorAnt + provento);
					} else {
						desconto = (Double) hashAux.get("VALOR_EVENTO");
						Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
						hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
					}
					achou = true;
				}

			}
			// With no entry yet for this CPF and sigla, a new one starts from the row's
			// descriptive fields and a VALOR_TOTAL of 0.0. The row's own value is then applied
			// with the same sign rule.
			if (!achou) {
				HashMap hashRetorno = new HashMap<>();
				hashRetorno.put("NUMERO_REGISTRO", hashAux.get("NUMERO_REGISTRO"));
				hashRetorno.put("NOME", hashAux.get("NOME"));
				hashRetorno.put("DATA_DEMISSAO", hashAux.get("DATA_DEMISSAO"));
				hashRetorno.put("DATA_ADMISSAO", hashAux.get("DATA_ADMISSAO"));
				hashRetorno.put("SIGLA", hashAux.get("SIGLA"));
				hashRetorno.put("CPF_COLABORADOR", hashAux.get("CPF_COLABORADOR"));
				hashRetorno.put("DESCRICAO_DE_PARA", hashAux.get("DESCRICAO_DE_PARA"));
				hashRetorno.put("VALOR_TOTAL", 0.0);
				hashRetorno.put("PROVENTO", 0.0);
				hashRetorno.put("DESCONTO", 0.0);

				Short tipoEvento = (Short) hashAux.get("TIPO_EVENTO");
				if (tipoEvento.equals((short) 0)) {
					provento = (Double) hashAux.get("VALOR_EVENTO");
					Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
					hashRetorno.put("VALOR_TOTAL", valorAnt + provento);
				} else {
					desconto = (Double) hashAux.get("VALOR_EVENTO");
					Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
					hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
				}

				retorno.add(hashRetorno);
			}
			// Reset for the next row; without it, one match would stop every later row from
			// creating its own entry.
			achou = false;
		}

		// Totals are reported as magnitudes, so a net of -50.0, where subtracted values exceed
		// added ones, is printed as 50.0.
		for (Object obj : retorno) {
			HashMap h = (HashMap) obj;
			h.put("VALOR_TOTAL", Math.abs((Double) h.get("VALOR_TOTAL")));
		}

		// Uses the same working-directory layout as the monthly listing, with a different template
		// file.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "dirf" + File.separator
				+ "LISTAGEM_POR_SIGLA.jasper";
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("path", path);
		request.setAttribute("parametros", parametros);
		request.setAttribute("dados", retorno);

		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(request,"getJasperPrintDataSource");

		return jasperPrint;
	}

	/**
	 * Writes five *_DEC keys into hash for one registration number. The values are sums over the
	 * year's movements in the group that have a bcInss13Sal above zero and one of the four listed
	 * tipoFolha codes. uniqueResult expects the grouping to yield at most one row, and Hibernate
	 * throws if it yields more.
	 */
	private void getBcIrrfDec(String numeroRegistro, Long anoBase, HashMap hash, Empresa empresa) {
		String hql = "  select "
				+ "  coalesce(sum(mov.nrDepIrrf),0) as DEPENDENTES, "
				+ "  coalesce(sum(mov.bcInss13Sal),0) as BC_IRRF, "
				+ " coalesce(sum(mov.vrIrrf13Sal),0) as IRRF,"
				+ " coalesce(sum(mov.vrInss13Sal),0) as INSS, "
				+ " mov.colaborador.numeroRegistro as NR_REGISTRO, "
				+ " mov.colaborador.pessoa.nome as NOME,"
				+ " mov.colaborador.dataAdmissao as DATA_ADMISSAO,"
				+ " mov.colaborador.dataDemissao as DATA_DEMISSAO,"
				+ " mov.colaborador.pessoa.complemento.cnpj as CNPJ_COLABORADOR"
				+ " from MovimentoFolha mov " 
				+ " where  "
				+ " extract(year from mov.aberturaPeriodo.dataPagamento)  = :anoBase and "
				+ " mov.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and "
				+ " mov.colaborador.numeroRegistro = :nrRegistro and "
				+ " mov.bcInss13Sal > :zero "
				+ " and "
				+ " (mov.aberturaPeriodo.tipoCalculo.tipoFolha = 0 or "
				+ "mov.aberturaPeriodo.tipoCalculo.tipoFolha = 2 or mov.aberturaPeriodo.tipoCalculo.tipoFolha = 8 or mov.aberturaPeriodo.tipoCalculo.tipoFolha = 6)"
				+ " group by   "
				+ " mov.colaborador.numeroRegistro , mov.colaborador.pessoa.nome , "
				+ " mov.colaborador.dataAdmissao , mov.colaborador.dataDemissao, "
				+ " mov.colaborador.pessoa.complemento.cnpj  ";

		System.err.println(numeroRegistro);
		HashMap ret = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa()).setString("nrRegistro", numeroRegistro)
				.setDouble("zero", 0.0).setInteger("anoBase", anoBase.intValue())
				.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

		if (ret != null) {

			// The summed dependent count comes back as a Long. It is multiplied by 189.59 without
			// rounding, so 3 dependents gives 568.77 plus any floating-point residue.
			Double depDec = ((Long) ret.get("DEPENDENTES")).doubleValue();
			if (depDec != null)
				depDec = depDec * 189.59;
			hash.put("DEPENDENTES_DEC", depDec);
			hash.put("BC_IRRF_DEC", ret.get("BC_IRRF"));
			hash.put("INSS_DEC", ret.get("INSS"));
			hash.put("IRRF_DEC", ret.get("IRRF"));
			// The pension part is computed separately, only for the two folha types named in
			// getVlrPensaoDec.
			hash.put("PENSAO_DEC", getVlrPensaoDec(anoBase.intValue(), numeroRegistro,empresa));

		} else {

			// With no matching movement, every *_DEC key is still set to 0.0, so each row carries
			// the same keys.
			hash.put("DEPENDENTES_DEC", 0.0);
			hash.put("BC_IRRF_DEC", 0.0);
			hash.put("INSS_DEC", 0.0);
			hash.put("IRRF_DEC", 0.0);
			hash.put("PENSAO_DEC", 0.0);

		}

	}

	/**
	 * Applies the same "RTPA" event mapping as getVlrPensao, but sums across every movement of the
	 * registration number in the year and group. It is restricted to the CALCULO_DEC_13O and
	 * CALCULO_ADIANTAMENTO_13O folha types, and coalesce gives 0 when nothing matches.
	 */
	private Double getVlrPensaoDec(Integer anoBase, String numeroRegistro, Empresa empresa) {

		String hql = " select coalesce(sum(item.valor),0) from ItemMovimentoFolha item  where   "
				+ " exists (select dePara.identificador " + "        from DeParaTipoEventoDirf dePara " + "         where "
				+ "        dePara.evento = item.eventoColaborador.tipoCalculoEvento.evento " + "         and "
				+ "         dePara.tipoEventoDirf.codigo = :codigoPensao)" + " and " + "  item.movimentoFolha.colaborador.numeroRegistro = :nrRegistro "
				+ " and  " + " extract(year from item.movimentoFolha.aberturaPeriodo.dataPagamento) = :anoBase " + " and  "
				+ " (item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro "
				+ " or  item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :addDecimoTerceiro )" + " and "
				+ " item.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ";

		Double d = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setString("nrRegistro", numeroRegistro).setInteger("anoBase", anoBase)
				.setString("codigoPensao", "RTPA").setShort("decimoTerceiro", ConstantsTipoCalculoEvento.CALCULO_DEC_13O)
				.setShort("addDecimoTerceiro", ConstantsTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O)
				.setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa()).uniqueResult();
		return d;
	}

	/**
	 * Returns one map per movement whose period was paid in the base year within the company's
	 * group, limited to the three folha types bound below. The `:idColaborador = 0` clause makes 0
	 * select everyone. MES is taken from the period's start date and MES_PAGAMENTO from its
	 * payment date.
	 */
	private List getListaGeral(Long anoBase, Empresa empresa, String ordenacao, Long idColaborador) {
		String hql = " select "
				+ "  mov.colaborador.identificador as ID_COLABORADOR, "
				+ " mov.nrDepIrrf as DEPENDENTES, "
				+ " mov.identificador as ID_MOV, "
				+ " (mov.vrInssSalario + mov.vrInssFerias ) as INSS, "
				+ " extract(month from mov.aberturaPeriodo.dataInicio) as MES,"
				+ " mov.colaborador.numeroRegistro as NR_REGISTRO," + " mov.colaborador.pessoa.nome as NOME," + " mov.colaborador.dataAdmissao as DATA_ADMISSAO,"
				+ " mov.colaborador.dataDemissao as DATA_DEMISSAO,"
				+ " mov.colaborador.pessoa.complemento.cnpj as CNPJ_COLABORADOR,"
				+ " extract(month from mov.aberturaPeriodo.dataPagamento) as MES_PAGAMENTO " + " from MovimentoFolha mov " + " where  "
				+ " extract(year from mov.aberturaPeriodo.dataPagamento)  = :anoBase "
				+ " and  mov.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  " + " and " + " (:idColaborador = 0 or mov.colaborador.identificador = :idColaborador) and " + " (mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " + " or mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaComplementar"
				+ " or mov.aberturaPeriodo.tipoCalculo.tipoFolha = :rescisaoComplementar) " + getClausulaOrdenacao(ordenacao);

		return CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("anoBase", anoBase.intValue())
				.setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa())
				.setParameter("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
				.setParameter("folhaComplementar", ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR)
				.setParameter("rescisaoComplementar", ConstantsTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR)
				.setLong("idColaborador", idColaborador).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
				.list();
	}

	/**
	 * Only the exact string "CPF" selects CPF order; any other value, null included, orders by
	 * name. Both orders end with the movement id.
	 */
	private String getClausulaOrdenacao(String ordenacao) {
		if ("CPF".equals(ordenacao)) {
			return " order by mov.colaborador.pessoa.complemento.cnpj, mov.identificador";
		}
		return " order by mov.colaborador.pessoa.nome, mov.identificador";
	}

	/**
	 * Sums net taxable values, identified by tipoEventoDirf 1, for one movement: a TIPO_EVENTO of
	 * 0 adds and any other type subtracts. The sums are keyed by payment date in hash, folded by
	 * month, and returned as one total. The movement must exist, because its company, CPF and
	 * period are read without a null check.
	 */
	private Double getRendimentosTributaveis(Long idMov) throws ExceptionService {
		if (idMov.equals(4072l))
			System.out.println("");

		Session s = CoreBdUtil.getInstance().getSession();
		Date dataPagamento = null;
		MovimentoFolha mov = (MovimentoFolha) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOMovimentoFolha(),
				"identificador", idMov, 0);
		// Covers the movement's own items that are not linked to a vacation item. Items are
		// dropped when either the period's or the event's tipoFolha is one of the two excluded
		// types.
		String hql = " select sum(i.valor) as VALOR, "
				+ " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
				+ "i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
				+ "from ItemMovimentoFolha i where " 
				+ " i.movimentoFolha.statusFolha.codigo != :recisao "
				+ " and " + " i.movimentoFolha = :mov " + " and "
				+ "i.movimentoFolha.empresa                                      = :empresa"
				+ " and " + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj          = :cpf "
				+ " and " + "i.itemFeriasFolha = null " 
				+ " and " + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
				+ "     and " + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
				+ "  and " + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
				+ "      and " + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)" + " and "
				+ "(i.eventoColaborador.tipoCalculoEvento.evento                " + "in            "
				+ "(select d.evento        from DeParaTipoEventoDirf d       where d.tipoEventoDirf.identificador = :tipoEventoDirf))"
				+ "  group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";

		Query q = s.createQuery(hql);
		q.setParameter("mov", mov);
		q.setEntity("empresa", mov.getEmpresa());
		q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
		q.setShort("decTerceiro", ConstantsTipoCalculoEvento.CALCULO_DEC_13O);
		q.setShort("adiantDecTerceiro", ConstantsTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O);
		q.setParameter("tipoEventoDirf", 1l);
		q.setParameter("recisao", ConstantsTipoCalculoEvento.CALCULO_RESCISAO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List lista = q.list();
		// Payment date maps to a running net value. It is shared by all three queries, so amounts
		// from the movement, its vacations and its rescission items paid on the same date are
		// combined. For example, 3000 added and 200 subtracted on one date leave 2800.
		HashMap hash = new HashMap();

		if (lista != null && !lista.isEmpty()) {
			Double provento = 0.;
			Double desconto = 0.;
			for (Object ob : lista) {
				HashMap h = (HashMap) ob;
				dataPagamento = (Date) h.get("DATA_PAGAMENTO");

				if (hash.get(dataPagamento) == null) {
					hash.put(dataPagamento, 0.0);
				}

				Short tipoEvento = (Short) h.get("TIPO_EVENTO");

				if (tipoEvento.equals((short) 0)) {
					provento = (Double) h.get("VALOR");
					Double valorAnt = (Double) hash.get(dataPagamento);
					hash.put(dataPagamento, valorAnt + provento);
				} else {
					desconto = (Double) h.get("VALOR");
					Double valorAnt = (Double) hash.get(dataPagamento);
					hash.put(dataPagamento, valorAnt - desconto);
				}
			}
		}

		// Vacation and rescission amounts are added only when the movement's period is a regular
		// payroll calculation.
		if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
			s = CoreBdUtil.getInstance().getSession();
			// Selects each vacation item's value unsummed but grouped by event type, date and
			// value. Two items with equal value, type and date therefore collapse into one row and
			// are counted once.
			hql = " select i.itemFeriasFolha.itemFerias.valor as VALOR, "
					+ " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
					+ "i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO "
					+ "from ItemMovimentoFolha i where "
					+ " (i.movimentoFolha.empresa= :empresa "
					+ "and i.movimentoFolha.colaborador.pessoa.complemento.cnpj  = :cpf "
					+ " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal)" + " and "
					+ "(i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento                " + "in            "
					+ "(select d.evento        from DeParaTipoEventoDirf d       where d.tipoEventoDirf.identificador = :tipoEventoDirf))"
					+ "  group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
					+ "i.itemFeriasFolha.itemFerias.ferias.dataPagamento ,  i.itemFeriasFolha.itemFerias.valor ";

			q = s.createQuery(hql);
			// The vacation window runs from the first to the last day of the month of the
			// movement's payment date.
			q.setDate("dataInicial", DateUtil.getDateFirstMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
			q.setDate("dataFinal", DateUtil.getDateLastMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
			q.setEntity("empresa", mov.getEmpresa());
			q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
			q.setParameter("tipoEventoDirf", 1l);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

			lista = q.list();

			if (lista != null && !lista.isEmpty()) {
				Double provento = 0.;
				Double desconto = 0.;
				for (Object ob : lista) {
					HashMap h = (HashMap) ob;
					dataPagamento = (Date) h.get("DATA_PAGAMENTO");

					if (hash.get(dataPagamento) == null) {
						hash.put(dataPagamento, 0.0);
					}

					Short tipoEvento = (Short) h.get("TIPO_EVENTO");

					if (tipoEvento.equals((short) 0)) {
						provento = (Double) h.get("VALOR");
						Double valorAnt = (Double) hash.get(dataPagamento);
						hash.put(dataPagamento, valorAnt + provento);
					} else {
						desconto = (Double) h.get("VALOR");
						Double valorAnt = (Double) hash.get(dataPagamento);
						hash.put(dataPagamento, valorAnt - desconto);
					}
				}
			}

			// Takes rescission items whose origin item belongs to this movement, with no date
			// limit. A rescission paid in a later month still counts toward this movement.
			hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
					+ " i.recisao.dataPagamento as DATA_PAGAMENTO from ItemMovimentoRescisao i where "
					+ "  i.itemOrigem.movimentoFolha = :mov " + " and i.recisao.empresa                                      = :empresa"
					+ " and i.recisao.colaborador.pessoa.complemento.cnpj          = :cpf " 
					+ " and ("
					+ "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
					+ "       and " + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)" + " and "
					+ "(i.eventoColaborador.tipoCalculoEvento.evento                " + "in            "
					+ "(select d.evento        from DeParaTipoEventoDirf d       where d.tipoEventoDirf.identificador = :tipoEventoDirf))"
					+ "  group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento";

			Query q1 = s.createQuery(hql);
			q1.setParameter("mov", mov);
			q1.setEntity("empresa", mov.getEmpresa());
			q1.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
			q1.setShort("decTerceiro", ConstantsTipoCalculoEvento.CALCULO_DEC_13O);
			q1.setShort("adiantDecTerceiro", ConstantsTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O);
			q1.setParameter("tipoEventoDirf", 1l);
			q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			lista = q1.list();

			if (lista != null && !lista.isEmpty()) {
				Double provento = 0.;
				Double desconto = 0.;
				for (Object ob : lista) {
					HashMap h = (HashMap) ob;
					dataPagamento = (Date) h.get("DATA_PAGAMENTO");

					if (hash.get(dataPagamento) == null) {
						hash.put(dataPagamento, 0.0);
					}

					Short tipoEvento = (Short) h.get("TIPO_EVENTO");

					if (tipoEvento.equals((short) 0)) {
						provento = (Double) h.get("VALOR");
						Double valorAnt = (Double) hash.get(dataPagamento);
						hash.put(dataPagamento, valorAnt + provento);
					} else {
						desconto = (Double) h.get("VALOR");
						Double valorAnt = (Double) hash.get(dataPagamento);
						hash.put(dataPagamento, valorAnt - desconto);
					}
				}
			}
		}
		// Somar por mes para respeitar o mes de pagamento os rendimentos
		// referentes a mesma data de pagamento.

		HashMap newHash = new HashMap();
		// Dates are reduced to months through DateUtil.monthFromDate, so several payment dates in
		// one month add into a single entry.
		Set chaves = hash.keySet();
		int mes = 0;

		for (Object o : chaves) {

			Date dataPag = (Date) o;
			Double valor = (Double) hash.get(dataPag);
			mes = DateUtil.monthFromDate(dataPag);

			if (newHash.get(mes) != null) {
				Double valorAnt = (Double) newHash.get(mes);
				newHash.put(mes, valorAnt + valor);
			} else
				newHash.put(mes, valor);

		}

		// Every month is added into the movement's row: a rescission paid in a month other than
		// the movement's payment date belongs to it as well. 0.0 when no rows were found.
		Double total = 0.0;
		for (Object valor : newHash.values())
			total += (Double) valor;
		return total;

	}

	/**
	 * Same in-place sort as ordernarLista, but keyed by NOME then ID_MOV; a null name throws.
	 */
	private List ordernarListaNome(List aux) {
		if (aux != null) {
			Collections.sort(aux, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					HashMap hash1 = (HashMap) o1;
					HashMap hash2 = (HashMap) o2;

					String cnpj1 = (String) hash1.get("NOME");
					String cnpj2 = (String) hash2.get("NOME");

					Long mes1 = (Long) hash1.get("ID_MOV");
					Long mes2 = (Long) hash2.get("ID_MOV");

					if (cnpj1.equalsIgnoreCase(cnpj2)) {
						return mes1.compareTo(mes2);
					} else {
						return cnpj1.compareTo(cnpj2);
					}

				}
			});
			return aux;
		} else {
			return aux;
		}
	}

	/**
	 * Returns, as a Double, the withheld tax tied to one movement, built the same way as
	 * getRendimentosTributaveis. For a regular payroll period it adds vacation tax paid within the
	 * payment month and rescission salary plus vacation tax paid between the period's start and
	 * final dates. The movement must exist, since its fields are read without a null check.
	 */
	private Object getValorIRRF(Long idMov) throws ExceptionService {

		Date dataPagamento = null;
		MovimentoFolha mov = (MovimentoFolha) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOMovimentoFolha(),
				"identificador", idMov, 0);

		Session s = CoreBdUtil.getInstance().getSession();
		// Groups by payment date, and the :mov filter keeps the sums within this one movement.
		String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, sum(m.vrIrrf13Sal) as VR_IRRF_13SAL,"
				+ " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from MovimentoFolha m "
				+ " where  m.statusFolha.codigo != :recisao " + " and m = :mov "
				+ "and m.empresa                                      = :empresa"
				+ " and m.colaborador.pessoa.complemento.cnpj          = :cpf"
				+ " group by m.aberturaPeriodo.dataPagamento ";

		Query q = s.createQuery(hql);
		q.setParameter("mov", mov);
		q.setEntity("empresa", mov.getEmpresa());
		q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
		q.setShort("recisao", ConstantsTipoCalculoEvento.CALCULO_RESCISAO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List lista = q.list();
		// The map holds Date keys for regular amounts and one "13SAL" string key for the
		// vrIrrf13Sal sums.
		HashMap hash = new HashMap();

		if (lista != null && !lista.isEmpty()) {
			Double valor = 0.;
			for (Object ob : lista) {
				HashMap h = (HashMap) ob;
				dataPagamento = (Date) h.get("DATA_PAGAMENTO");

				if (hash.get(dataPagamento) == null) {
					hash.put(dataPagamento, 0.0);
				}

				valor = (Double) h.get("VR_IRRF");
				Double valorAnt = (Double) hash.get(dataPagamento);
				hash.put(dataPagamento, valorAnt + valor);

				if (hash.get("13SAL") == null) {
					hash.put("13SAL", 0.0);
				}

				Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
				valorAnt = (Double) hash.get("13SAL");
				hash.put("13SAL", valorAnt + valor13Sal);
			}
		}
		if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
			lista = null;
			// Vacation tax is matched by CPF and by the vacation period's company, not through the
			// movement itself.
			hql = " select sum(f.vrIrrfFerias) as VR_IRRF,  f.dataPagamento as DATA_PAGAMENTO  from FeriasColaborador f"
					+ " where  f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf"
					+ " and  f.dataPagamento between :dataInicial and :dataFinal " + " and  f.periodoFerias.empresa = :empresa "
					+ " group by  f.dataPagamento ";

			Query q1 = s.createQuery(hql);
			q1.setDate("dataInicial", DateUtil.getDateFirstMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
			q1.setDate("dataFinal", DateUtil.getDateLastMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
			q1.setEntity("empresa", mov.getEmpresa());
			q1.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
			q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			lista = q1.list();

			if (lista != null && !lista.isEmpty()) {
				Double valor = 0.;
				for (Object ob : lista) {
					HashMap h = (HashMap) ob;
					dataPagamento = (Date) h.get("DATA_PAGAMENTO");

					if (hash.get(dataPagamento) == null) {
						hash.put(dataPagamento, 0.0);
					}

					valor = (Double) h.get("VR_IRRF");
					Double valorAnt = (Double) hash.get(dataPagamento);
					hash.put(dataPagamento, valorAnt + valor);
				}
			}
			lista = null;
			// The rescission window is the period's dataInicio to dataFinal, unlike the
			// calendar-month window used for vacations. The query adds vrlIrrf and vlrIrrfFerias
			// per row.
			hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
					+ " sum(r.vlrIrrf13) as VR_IRRF_13SAL,  r.dataPagamento as DATA_PAGAMENTO from Recisao r "
					+ " where  r.colaborador.pessoa.complemento.cnpj = :cpf" 
					+ " and  r.dataPagamento between :dataInicial and :dataFinal  "
					+ " and  r.empresa = :empresa " + " group by  r.dataPagamento";
			Query q2 = s.createQuery(hql);
			q2.setDate("dataInicial", mov.getAberturaPeriodo().getDataInicio());
			q2.setDate("dataFinal", mov.getAberturaPeriodo().getDataFinal());
			q2.setEntity("empresa", mov.getEmpresa());
			q2.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
			q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			lista = q2.list();

			if (lista != null && !lista.isEmpty()) {
				Double valor = 0.;
				for (Object ob : lista) {
					HashMap h = (HashMap) ob;
					dataPagamento = (Date) h.get("DATA_PAGAMENTO");

					if (hash.get(dataPagamento) == null) {
						hash.put(dataPagamento, 0.0);
					}
					valor = (Double) h.get("VR_IRRF");
					Double valorAnt = (Double) hash.get(dataPagamento);
					hash.put(dataPagamento, valorAnt + valor);

					if (hash.get("13SAL") == null) {
						hash.put("13SAL", 0.0);
					}
					Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
					valorAnt = (Double) hash.get("13SAL");
					hash.put("13SAL", valorAnt + valor13Sal);
				}
			}
		}
		// Somar por mes para respeitar o mes de pagamento os rendimentos
		// referentes a mesma data de pagamento.

		HashMap newHash = new HashMap();
		Set chaves = hash.keySet();
		int mes = 0;

		for (Object o : chaves) {
			// Only Date keys are folded into months, so the "13SAL" accumulation is left out of
			// the returned total.
			if (o instanceof Date) {
				Date dataPag = (Date) o;
				Double valor = (Double) hash.get(dataPag);
				mes = DateUtil.monthFromDate(dataPag);

				if (newHash.get(mes) != null) {
					Double valorAnt = (Double) newHash.get(mes);
					newHash.put(mes, valorAnt + valor);
				} else
					newHash.put(mes, valor);
			}
		}

		// As in the taxable income method, every month is added into the movement's row, and 0.0
		// is returned when nothing was collected.
		Double total = 0.0;
		for (Object valor : newHash.values())
			total += (Double) valor;
		return total;

	}

}
