/*
 * Builds the statistics shown for a person or for a group of people, as EstatisticasPessoa or
 * EstatisticasGrupoPessoas objects. For a person, getValoresAbaEstatistica first fills title
 * balances and delay figures from HQL queries, then the balance owed and the cheque balances from
 * other services. Only when a Cliente row exists does it add credit limit, invoice, order and
 * first-purchase data, and only when a TomadorPrestadorRps exists does it add that record's RPS
 * invoice data. The helpers share no fields and pass values through the object they fill, so later
 * steps read what earlier ones stored. The group version gets its balances from services and runs
 * no queries of its own.
 */
package selverio.service.impl.cliente;

import java.util.Date;
import java.util.Map;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.EstatisticasGrupoPessoas;
import selverio.model.impl.EstatisticasPessoa;
import selverio.model.vo.Cliente;
import selverio.model.vo.GrupoPessoas;
import selverio.model.vo.Pessoa;
import selverio.model.vo.TomadorPrestadorRps;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.titulo.ServiceTitulo;
import selverio.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no state. Each query method fetches the session from CoreBdUtil.getInstance() when it runs
 * instead of keeping one.
 */
class UtilEstatisticasCliente {

	/**
	 * Needs the Cliente already set on e, with its financial record present, and needs the caller
	 * to have stored the balance owed and both cheque balances, because the available limit
	 * subtracts them. Example: limit 5000, open orders 1200, uncleared cheques 300, balance owed
	 * 700 and returned cheques 100 give 5000 - 1200 - 300 - 700 - 100 = 2700.
	 */
	private void setOnMapCliente(EstatisticasPessoa e) {
		e.setDataLiberacao(e.getCliente().getFinanceiro().getDataLiberacaoCredito());
		e.setDiasVigorLimite(e.getCliente().getFinanceiro().getDiasVigorLimiteCred());
		e.setValorLimiteCredito(e.getCliente().getFinanceiro().getLimiteCredito());

		// The expiry date is set from DateUtil.nextDays only when both the release date and the
		// days are known; otherwise that field is left untouched.
		if ((e.getDataLiberacao() != null) && (e.getDiasVigorLimite() != null)) {
			e.setDataValidadeLimite(DateUtil.nextDays(e.getDataLiberacao(), e.getDiasVigorLimite()));
		}

		setValoresUltimaFatura(e);
		setValoresMaiorFatura(e);

		setValoresMedioPedido(e);
		// Must run before the available limit is computed, since that formula reads the open-order
		// total stored here.
		setValorPedidosAbertos(e);
		setPrimeiraCompraCliente(e);

		Double limiteDisponiveL = (e.getValorLimiteCredito() - e.getValorPedidosAbertos() - e.getValorChequesNaoCompensados() - e.getSaldoDevedor() - e.getValorChequesDevolvidos());
		e.setValorLimiteDisponivel(limiteDisponiveL);

	}

	/**
	 * Runs after the client step, so when a person is both a client and an RPS taker, the
	 * largest-invoice and latest-invoice fields are overwritten by RPS values whenever the RPS
	 * queries find a row.
	 */
	private void setOnMapTomador(EstatisticasPessoa e) {
		setValoresUltimaFaturaTomador(e);
		setValoresMaiorFaturaTomador(e);
	}

	/**
	 * Order matters: the balances and cheque totals are stored before setOnMapCliente subtracts
	 * them from the credit limit, and the cheques are added to the balance owed only afterwards.
	 * The pessoa must have an identifier, since every query binds it. The returned object always
	 * has the title figures set; client and RPS fields are filled only when those records exist.
	 */
	public EstatisticasPessoa getValoresAbaEstatistica(Pessoa pessoa, Short incluirCheques) throws ExceptionService, ExceptionDatabase {

		Long idPessoa = pessoa.getIdentificador();
		EstatisticasPessoa e = new EstatisticasPessoa(pessoa);
		e.setSaldoTitulosVencidosAbertos(findSaldoTitulosVencidosEmAberto(idPessoa));
		e.setSaldoTitulosAVencer(findSaldoTitulosAVencer(idPessoa));
		e.setSaldoTitulosAbertos(findSaldoTitulosAbertos(idPessoa));
		e.setValorTotalTitulos(findValorTotalTitulos(idPessoa));
		e.setNumTitulosProtestados(findNumTitulosProtestados(idPessoa));

		e.setMaiorAtraso(findMaiorAtrasoTitulo(idPessoa));
		e.setAtrasoMedio(findAtrasoMedioTitulos(idPessoa));
		e.setPorcentagem(findPercentualAtrasoTitulos(idPessoa));
		// Passing 0 keeps cheques out of this figure, so only the title balance from the title
		// service is stored here.
		e.setSaldoDevedor(getSaldoDevedor(idPessoa, (short) 0));

		e.setValorChequesNaoCompensados(getSaldoDevedorChequesNaoCompCliente(idPessoa));
		e.setValorChequesDevolvidos(getSaldoDevedorChequesDevolvidosCliente(idPessoa));

		Cliente cliente = getDadosCliente(e);
		if (cliente != null) {
			e.setCliente(cliente);
			setOnMapCliente(e);
		}

		// Cheques are added to the balance owed only after the available limit, which already
		// deducts them on its own, has been computed.
		if ((incluirCheques != null) && (incluirCheques == 1)) {
			e.setSaldoDevedor(e.getSaldoDevedor() + e.getValorChequesDevolvidos() + e.getValorChequesNaoCompensados());
		}

		TomadorPrestadorRps tomador = getDadosTomadorPrestadorRps(idPessoa);
		if (tomador != null) {
			e.setTomadorPrestadorRPS(tomador);
			setOnMapTomador(e);
		}

		return e;
	}

	/**
	 * Overdue balance of receivable, realized titles: the total title value minus the total
	 * settled value, both restricted to titles due before now. coalesce makes each sum zero when
	 * no rows match. Example: overdue titles of 1000 with 300 already settled give 700.
	 */
	private Double findSaldoTitulosVencidosEmAberto(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = "select coalesce(sum(t.valor),0) " + " from Titulo t " + " where t.pessoa.identificador = :idPessoa " + " and t.dataVencimento < :dataCorrente"
				+ " and t.pagRec = :rec " + " and t.provisao = :realizado ";

		Query q = s.createQuery(hql);
		q.setLong("idPessoa", idPessoa);
		// The current moment is bound as a DATE value, so the comparison is made against today's
		// date.
		q.setDate("dataCorrente", new Date());
		q.setShort("rec", (short) 1);
		q.setShort("realizado", (short) 1);
		Double valorTitulos = (Double) q.uniqueResult();

		// Settlements are filtered on the same title conditions, so the subtraction matches the
		// titles summed above.
		hql = "select coalesce(sum(b.valor),0) from BaixaTitulo b" + " where b.titulo.pessoa.identificador =:idPessoa " + " and b.titulo.dataVencimento < :dataCorrente"
				+ " and b.titulo.pagRec=:rec " + " and b.titulo.provisao=:realizado ";

		q = s.createQuery(hql);

		q.setLong("idPessoa", idPessoa);
		q.setDate("dataCorrente", new Date());
		q.setShort("rec", (short) 1);
		q.setShort("realizado", (short) 1);
		Double valorBaixas = (Double) q.uniqueResult();

		return valorTitulos - valorBaixas;
	}

	/**
	 * Same subtraction as the overdue balance but without any due-date filter, so it covers every
	 * receivable, realized title of the person.
	 */
	private Double findSaldoTitulosAbertos(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "select coalesce(sum(t.valor),0) " + " from Titulo t " + " where t.pessoa.identificador = :idPessoa " + " and t.pagRec = :rec "
				+ " and t.provisao = :provisao ";

		Query q = s.createQuery(hql);
		q.setLong("idPessoa", idPessoa);
		q.setShort("rec", (short) 1);
		q.setShort("provisao", (short) 1);
		Double valorTitulos = (Double) q.uniqueResult();

		hql = "select coalesce(sum(b.valor),0) from BaixaTitulo b" + " where b.titulo.pessoa.identificador =:idPessoa " + " and b.titulo.pagRec=:rec "
				+ " and b.titulo.provisao=:provisao ";

		q = s.createQuery(hql);

		q.setLong("idPessoa", idPessoa);
		q.setShort("rec", (short) 1);
		q.setShort("provisao", (short) 1);
		Double valorBaixas = (Double) q.uniqueResult();

		return valorTitulos - valorBaixas;
	}

	/**
	 * Covers titles due today or later, the complement of the overdue query's strict before-now
	 * condition. For titles that have a due date, overdue plus to-fall-due therefore equals the
	 * open balance.
	 */
	private Double findSaldoTitulosAVencer(Long idPessoa) throws ExceptionDatabase {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select coalesce(sum(t.valor),0) " + " from Titulo t" + " where t.pessoa.identificador =:idPessoa " + " and t.pagRec=:rec "
				+ " and t.provisao=:provisao and t.dataVencimento >= :dataAtual");

		q.setLong("idPessoa", idPessoa);
		q.setDate("dataAtual", new Date());
		q.setShort("rec", (short) 1);
		q.setShort("provisao", (short) 1);
		Double valorTot = (Double) q.uniqueResult();

		q = s.createQuery("select coalesce(sum(b.valor),0) " + " from BaixaTitulo b" + " where b.titulo.pessoa.identificador =:idPessoa " + " and b.titulo.pagRec=:rec "
				+ " and b.titulo.provisao=:provisao and b.titulo.dataVencimento >= :dataAtual");

		q.setLong("idPessoa", idPessoa);
		q.setDate("dataAtual", new Date());
		q.setShort("rec", (short) 1);
		q.setShort("provisao", (short) 1);
		Double valorBaixa = (Double) q.uniqueResult();

		return valorTot - valorBaixa;

	}

	/**
	 * Has no coalesce, so when the person has no matching title the sum is null and the caller
	 * stores null. Both provisao and pagRec are bound to 1.
	 */
	private Double findValorTotalTitulos(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  sum(t.valor) as valorTotalTitulos " + " from Titulo t " + " where  t.pessoa.identificador = :idPessoa "
				+ " and t.provisao = :rec " + " and t.pagRec = :realizado");
		q.setShort("rec", (short) 1);
		q.setShort("realizado", (short) 1);
		q.setLong("idPessoa", idPessoa);

		return (Double) q.uniqueResult();
	}

	/**
	 * Counts titles whose collection portfolio's situation has tipoCobranca 3. The inner joins
	 * leave out titles without a portfolio or situation. count gives zero when nothing matches.
	 */
	private Long findNumTitulosProtestados(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select count(*) " + " from Titulo as t " + " inner join t.carteiraCobranca as c "
				+ " inner join c.situacaoCobranca sc " + " where t.pessoa.identificador =:idPessoa" + " and sc.tipoCobranca = :protestada ");
		q.setLong("idPessoa", idPessoa);
		q.setShort("protestada", (short) 3);

		Long numTitulosProtestados = (Long) q.uniqueResult();

		return numTitulosProtestados;
	}

	/**
	 * Takes the largest difference between settlement date and due date over the settlement groups
	 * of the person's receivable, realized titles; the difference is whatever the database yields
	 * for subtracting those dates. With no settlements, max gives null.
	 */
	private Double findMaiorAtrasoTitulo(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select max(gb.dataLiquidacao - bt.titulo.dataVencimento) as maiorAtraso " + " from GrupoDeBaixa gb " + " inner join gb.baixaTitulo bt "
				+ " where bt.titulo.pessoa.identificador = :idPessoa " + " and bt.titulo.pagRec = :rec " + " and bt.titulo.provisao = :realizado ");

		q.setLong("idPessoa", idPessoa);
		q.setShort("rec", (short) 1);
		q.setShort("realizado", (short) 1);
		Double maiorAtraso = (Double) q.uniqueResult();
		return maiorAtraso;
	}

	/**
	 * Multiplying by 1.0 makes the average run over a decimal value. With no settlements the
	 * result is null.
	 */
	private Double findAtrasoMedioTitulos(Long idPessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select avg((gb.dataLiquidacao - bt.titulo.dataVencimento)*1.0) as maiorAtraso" + " from GrupoDeBaixa gb "
				+ " inner join gb.baixaTitulo bt " + " where bt.titulo.pessoa.identificador = :idPessoa " + " and bt.titulo.pagRec = :recebimento "
				+ " and bt.titulo.provisao = :realizado ");

		q.setLong("idPessoa", idPessoa);
		q.setShort("recebimento", (short) 1);
		q.setShort("realizado", (short) 1);
		Double atrasoMedio = (Double) q.uniqueResult();

		return atrasoMedio;
	}

	/**
	 * Percentage of settlement rows paid after their due date. Both counts run over the same join,
	 * one row per settlement group and settled title pair, so a title settled in several groups
	 * counts several times. Example: 3 late rows out of 12 give 3 * 100 / 12 = 25.0; with no rows
	 * the result is 0.
	 */
	private Double findPercentualAtrasoTitulos(Long idPessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  count(bt.titulo.identificador) as quantidadeTituloAtrasados" + " from GrupoDeBaixa gb " + " inner join gb.baixaTitulo bt "
				+ " where bt.titulo.pessoa.identificador = :idPessoa " + " and bt.titulo.pagRec = :rec " + " and bt.titulo.provisao = :realizado "
				+ " and gb.dataLiquidacao > bt.titulo.dataVencimento ");

		q.setLong("idPessoa", idPessoa);
		q.setShort("rec", (short) 1);
		q.setShort("realizado", (short) 1);
		Long quantidadeTituloAtrasados = (Long) q.uniqueResult();

		Query q2 = s.createQuery(" select  count(bt.titulo.identificador) as quantidadeTituloTotal" + " from GrupoDeBaixa gb " + " inner join gb.baixaTitulo bt "
				+ " where bt.titulo.pessoa.identificador = :idPessoa " + " and bt.titulo.pagRec = :rec" + " and bt.titulo.provisao = :realizado ");

		q2.setLong("idPessoa", idPessoa);
		q2.setShort("rec", (short) 1);
		q2.setShort("realizado", (short) 1);
		Long quantidadeTituloTotal = (Long) q2.uniqueResult();

		Double porcentagem = 0D;
		// The guard avoids dividing by zero when the person has no settled titles.
		if ((quantidadeTituloTotal != null) && (quantidadeTituloTotal > 0)) {
			porcentagem = (quantidadeTituloAtrasados.longValue() * 100D) / quantidadeTituloTotal.longValue();
		}

		return porcentagem;

	}

	/**
	 * Stores the earliest emission date of the client's own invoices, or null when there are none.
	 */
	private void setPrimeiraCompraCliente(EstatisticasPessoa e) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  min(nfp.dataEmissaoNota) as menorData " + " from NotaFiscalPropria nfp " + " where  nfp.unidadeFatCliente.cliente = :cliente ");
		q.setEntity("cliente", e.getCliente());

		Date menorData = (Date) q.uniqueResult();
		e.setDataPrimeiraCompra(menorData);
	}

	/**
	 * Sums the orders that have no expedition, found by the left join and "e is null", and whose
	 * situation has cancelarTitulos 0. coalesce returns zero when no order matches.
	 */
	private void setValorPedidosAbertos(EstatisticasPessoa e) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select coalesce(sum(p.valorTotal),0) as totalPedidosAbertos" + " from Pedido p " + " left join p.expedicao e"
				+ " where e is null " + " and p.unidadeFatCliente.cliente = :cliente" + " and p.situacaoPedido.cancelarTitulos = :nao");
		q.setEntity("cliente", e.getCliente());
		q.setShort("nao", (short) 0);
		e.setValorPedidosAbertos((Double) q.uniqueResult());

	}

	/**
	 * The subquery finds the highest invoice total for the client, and the outer query selects an
	 * invoice with that total. setMaxResults(1) keeps uniqueResult from failing when several
	 * invoices share the maximum; which of them is returned is not fixed by the query.
	 */
	private void setValoresMaiorFatura(EstatisticasPessoa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  nfp.valoresNfPropria.valorTotal as VALOR_NOTA_MAIOR_FATURA," + " cast(nfp.numeroNota as long) as NUMERO_NOTA_MAIOR_FATURA,"
				+ " nfp.serie as SERIE_NOTA_MAIOR_FATURA," + " nfp.dataEmissaoNota as DATA_NOTA_MAIOR_FATURA" + " from NotaFiscalPropria nfp" + " where  nfp.valoresNfPropria.valorTotal = (select max(nfp2.valoresNfPropria.valorTotal)"
				+ " from NotaFiscalPropria nfp2" + " where  nfp2.unidadeFatCliente.cliente = :cliente ) and nfp.unidadeFatCliente.cliente = :cliente");
		q.setEntity("cliente", e.getCliente());
		q.setMaxResults(1);
		// The transformer turns the row into a map keyed by the select aliases, which the lookups
		// below use. The cast to long makes the number arrive as a Long.
		q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);

		@SuppressWarnings("unchecked")
		Map<String, Object> m = (Map<String, Object>) q.uniqueResult();

		// A null map means the client has no invoices, and these fields are left unset.
		if (m != null) {
			e.setDataMaiorFatura((Date) m.get("DATA_NOTA_MAIOR_FATURA"));
			e.setValorMaiorFatura((Double) m.get("VALOR_NOTA_MAIOR_FATURA"));
			e.setSerieMaiorFatura((String) m.get("SERIE_NOTA_MAIOR_FATURA"));
			e.setNumeroMaiorFatura((Long) m.get("NUMERO_NOTA_MAIOR_FATURA"));

		}

	}

	/**
	 * Averages the client's order totals, leaving out orders whose situation has cancelarTitulos
	 * 1. The result is null when no order qualifies.
	 */
	private void setValoresMedioPedido(EstatisticasPessoa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  avg(p.valorTotal) as VALOR_MEDIO_PEDIDO" + " from Pedido p " + " inner join p.unidadeFatCliente u inner join u.cliente c"
				+ " inner join p.situacaoPedido s where c.identificador =:cliente and s.cancelarTitulos<>:sim");
		q.setEntity("cliente", e.getCliente());
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);

		e.setValorMedioPedido((Double) q.uniqueResult());
	}

	/**
	 * Same pattern as the largest invoice, but picks an invoice with the latest emission date.
	 * When several share that date, setMaxResults(1) keeps only one row.
	 */
	private void setValoresUltimaFatura(EstatisticasPessoa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  nfp.dataEmissaoNota as DATA_EMISSAO, nfp.valoresNfPropria.valorTotal as VALOR_TOTAL_ULTIMA_FATURA," + " cast(nfp.numeroNota as long) as NUMERO_NOTA_ULTIMA_FATURA," + " nfp.serie as SERIE_NOTA_ULTIMA_FATURA"
				+ " from NotaFiscalPropria nfp" + " where  nfp.dataEmissaoNota = ( " + " select max(nfp2.dataEmissaoNota)" + " from NotaFiscalPropria nfp2"
				+ " where nfp2.unidadeFatCliente.cliente = :cliente)" + " and nfp.unidadeFatCliente.cliente = :cliente");

		q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);
		q.setEntity("cliente", e.getCliente());
		q.setMaxResults(1);

		@SuppressWarnings("unchecked")
		Map<String, Object> m = (Map<String, Object>) q.uniqueResult();
		if (m != null) {
			e.setDataUltimaFatura((Date) m.get("DATA_EMISSAO"));
			e.setValorUltimaFatura((Double) m.get("VALOR_TOTAL_ULTIMA_FATURA"));
			e.setSerieUltimaFatura((String) m.get("SERIE_NOTA_ULTIMA_FATURA"));
			e.setNumeroUltimaFatura((Long) m.get("NUMERO_NOTA_ULTIMA_FATURA"));

		}

	}

	/**
	 * Returns the Cliente linked to the person, or null when there is none. Hibernate's
	 * uniqueResult throws if more than one row matches.
	 */
	private Cliente getDadosCliente(EstatisticasPessoa p) {

		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
		c.add(Restrictions.eq("pessoa", p.getPessoa()));
		Cliente cli = (Cliente) c.uniqueResult();
		return cli;
	}

	/**
	 * Delegates to the title service command FIND_SALDO_TITULOS_ABERTOS_ID_PESSOA and maps a null
	 * answer to zero, so callers can add to it.
	 */
	private Double getSaldoDevedorTitulosCliente(Long idPessoa) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idPessoa", idPessoa);
		Double valor = (Double) CoreServiceFactory.getServiceTitulo().execute(request, ServiceTitulo.FIND_SALDO_TITULOS_ABERTOS_ID_PESSOA);
		if (valor == null) {
			valor = 0D;
		}
		return valor;
	}

	/**
	 * Adds the returned and the uncleared cheque balances. Each part is already zero when its
	 * service returns null.
	 */
	private Double getSaldoDevedorChequesAbertoCliente(Long idPessoa) throws ExceptionService {

		Double valorChequesAberto = getSaldoDevedorChequesDevolvidosCliente(idPessoa);
		valorChequesAberto = valorChequesAberto + getSaldoDevedorChequesNaoCompCliente(idPessoa);
		return valorChequesAberto;

	}

	/**
	 * Asks the third-party cheque service for the person's returned-cheque balance and maps null
	 * to zero. That keeps the subtraction in setOnMapCliente and the addition in
	 * getValoresAbaEstatistica numeric.
	 */
	private Double getSaldoDevedorChequesDevolvidosCliente(Long idPessoa) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idPessoa", idPessoa);

		Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidos");
		valorChequesAberto = (valorChequesAberto == null) ? 0D : valorChequesAberto;
		return valorChequesAberto;
	}

	/**
	 * Same as the returned-cheque lookup, but for cheques not yet cleared.
	 */
	private Double getSaldoDevedorChequesNaoCompCliente(Long idPessoa) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idPessoa", idPessoa);

		Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensados");
		valorChequesAberto = (valorChequesAberto == null) ? 0D : valorChequesAberto;
		return valorChequesAberto;
	}

	/**
	 * Title balance, plus both cheque balances only when incluirCheques is 1. Any other value,
	 * including null, leaves cheques out.
	 */
	private Double getSaldoDevedor(Long idPessoa, Short incluirCheques) throws ExceptionService {
		Double valor = getSaldoDevedorTitulosCliente(idPessoa);
		if (valor == null) {
			valor = 0D;
		}

		if ((incluirCheques != null) && (incluirCheques == 1)) {
			valor = valor + getSaldoDevedorChequesAbertoCliente(idPessoa);
		}

		return valor;
	}

	/**
	 * Loads the RPS taker linked to the person through an inner join, or null when none exists.
	 */
	private TomadorPrestadorRps getDadosTomadorPrestadorRps(Long idPessoa) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select cc from TomadorPrestadorRps cc" + " inner join cc.pessoa p" + " where  p.identificador = :idPessoa ");
		q.setLong("idPessoa", idPessoa);
		return (TomadorPrestadorRps) q.uniqueResult();

	}

	/**
	 * Mirrors the client's largest-invoice lookup over Rps records, ranking them by the
	 * valorLiquidoNfse field. Its results overwrite the client's invoice fields.
	 */
	private void setValoresMaiorFaturaTomador(EstatisticasPessoa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  r.valorLiquidoNfse as VALOR_NOTA_MAIOR_FATURA," + " r.numeroNFse as NUMERO_NOTA_MAIOR_FATURA,"
				+ " r.serie as SERIE_NOTA_MAIOR_FATURA," + " r.dataEmissao as DATA_NOTA_MAIOR_FATURA" + " from Rps r" + " where  r.valorLiquidoNfse = (select max(r2.valorLiquidoNfse)"
				+ " from Rps r2" + " where  r2.unidadeTomPrestRPS.tomadorPrestadorRPS = :tomador ) and r.unidadeTomPrestRPS.tomadorPrestadorRPS = :tomador");
		q.setEntity("tomador", e.getTomadorPrestadorRPS());
		q.setMaxResults(1);
		q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);

		q.setMaxResults(1);

		@SuppressWarnings("unchecked")
		Map<String, Object> m = (Map<String, Object>) q.uniqueResult();

		if (m != null) {

			e.setDataMaiorFatura((Date) m.get("DATA_NOTA_MAIOR_FATURA"));
			e.setValorMaiorFatura((Double) m.get("VALOR_NOTA_MAIOR_FATURA"));
			e.setNumeroMaiorFatura((Long) m.get("NUMERO_NOTA_MAIOR_FATURA"));
			e.setSerieMaiorFatura((String) m.get("SERIE_NOTA_MAIOR_FATURA"));

		}

	}

	/**
	 * Mirrors the client's latest-invoice lookup over Rps records, ranking them by emission date.
	 * One row is kept even when several share that date.
	 */
	private void setValoresUltimaFaturaTomador(EstatisticasPessoa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select  r.dataEmissao as DATA_EMISSAO_ULTIMA_NOTA, r.valorLiquidoNfse as VALOR_TOTAL_ULTIMA_FATURA," + " r.numeroNFse as NUMERO_NOTA_ULTIMA_FATURA,"
				+ " r.serie as SERIE_NOTA_ULTIMA_FATURA" + " from Rps r" + " where  r.dataEmissao = ( " + " select max(r2.dataEmissao)" + " from Rps r2"
				+ " where r2.unidadeTomPrestRPS.tomadorPrestadorRPS = :tomador )" + " and r.unidadeTomPrestRPS.tomadorPrestadorRPS = :tomador");

		q.setEntity("tomador", e.getTomadorPrestadorRPS());
		q.setMaxResults(1);
		q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);

		@SuppressWarnings("unchecked")
		Map<String, Object> m = (Map<String, Object>) q.uniqueResult();

		if (m != null) {
			e.setDataUltimaFatura((Date) m.get("DATA_EMISSAO_ULTIMA_NOTA"));
			e.setValorUltimaFatura((Double) m.get("VALOR_TOTAL_ULTIMA_FATURA"));
			e.setNumeroUltimaFatura((Long) m.get("NUMERO_NOTA_ULTIMA_FATURA"));
			e.setSerieUltimaFatura((String) m.get("SERIE_NOTA_ULTIMA_FATURA"));
		}

	}

	/**
	 * Group counterpart: reads the limit, release date and days straight from the group, and gets
	 * balances from the title and cheque services by group identifier. Unlike the person path,
	 * service results are stored as returned, without mapping null to zero.
	 */
	EstatisticasGrupoPessoas getValoresAbaEstatistica(GrupoPessoas g, Short incluirCheques) throws ExceptionService {

		EstatisticasGrupoPessoas e = new EstatisticasGrupoPessoas(g);
		e.setLimiteCredito(g.getLimiteCredito());
		e.setDataLiberacao(g.getDataLiberacaoCredito());
		e.setDiasValidade(g.getDiasVigorLimiteCred());
		e.setSaldoAberto(getSaldoDevedorGrupoPessoas(g));
		e.setChequesDevolvidos(getSaldoChequesDevolvidosGrupoPessoas(g));
		e.setChequesNaoCompensados(getSaldoDevedorChequesNaoCompGrupoPessoas(g));
		e.setSaldoVencido(getSaldoTitulosVencidos(g));

		// Example: limit 10000, open balance 4000, returned cheques 500 and uncleared cheques 1500
		// leave 10000 - 4000 - 500 - 1500 = 4000 available.
		Double limiteDispGrPess = (e.getLimiteCredito() - e.getSaldoAberto() - e.getChequesDevolvidos() - e.getChequesNaoCompensados());
		e.setLimiteDisponivel(limiteDispGrPess);
		Integer diasLimiteGr = e.getDiasValidade();
		// The expiry date is computed only when both a release date and a number of days exist.
		// In that case the number of days is read through intValue.
		if ((e.getDataLiberacao() != null) && (diasLimiteGr != null)) {
			Date dataVal = DateUtil.nextDays(e.getDataLiberacao(), diasLimiteGr.intValue());
			e.setDataLimite(dataVal);
		}

		return e;
	}

	/**
	 * Passes the group identifier under the key identificador to the command
	 * getSaldoDevedorGrupoPessoa. The initial zero is replaced by whatever the service returns.
	 */
	private Double getSaldoDevedorGrupoPessoas(GrupoPessoas g) throws ExceptionService {
		Double vlr = 0D;
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("identificador", g.getIdentificador());
		vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoDevedorGrupoPessoa");
		return vlr;
	}

	/**
	 * The cheque service is keyed by idGrupoPessoa here, while the person lookups use idPessoa.
	 */
	private Double getSaldoChequesDevolvidosGrupoPessoas(GrupoPessoas gr) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idGrupoPessoa", gr.getIdentificador());

		Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidosGrupoPessoas");
		return valorChequesAberto;
	}

	private Double getSaldoDevedorChequesNaoCompGrupoPessoas(GrupoPessoas gr) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idGrupoPessoa", gr.getIdentificador());

		Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensadosGrupoPessoas");
		return valorChequesAberto;
	}

	/**
	 * Asks for the group's overdue balance with diasTolerancia 0, passed as an Integer.
	 */
	private Double getSaldoTitulosVencidos(GrupoPessoas g) throws ExceptionService {
		Double vlr = 0D;
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("identificador", g.getIdentificador());
		cq.setAttribute("diasTolerancia", 0);
		vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoVencidoGrupoPessoa");
		return vlr;
	}

}
