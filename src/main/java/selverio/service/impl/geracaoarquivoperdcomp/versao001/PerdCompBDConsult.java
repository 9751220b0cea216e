/*
 * Reads IPI data through Hibernate HQL queries and turns the rows into the PerdComp record objects
 * R11, R12, R13 and R21 for one Empresa. Each public getDados method runs one or two private
 * queries. The aggregated rows come back as maps keyed by the select aliases and are copied into
 * records. The R11 and R12 paths fold daily rows into one record per CFOP, year and month, and R11
 * shares a single list between the third-party and own-note queries. Every record takes the
 * Empresa's CNPJ for both declarant fields, and every query takes its Session from the CoreBdUtil
 * singleton.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsGeracaoArquivoPerdComp;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ApuracaoIPI;
import selverio.model.vo.Empresa;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR11;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR12;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR13;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR21;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PerdCompBDConsult {

	/**
	 * Third-party notes are read first and own notes second, into the same list. The order only
	 * decides which query creates a record and which one adds to it.
	 */
	public List<RegistroR11> getDadosRegistroR11(ApuracaoIPI apuracaoIPI, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa) {
		List<RegistroR11> registrosR11 = new ArrayList<RegistroR11>();
		getNotaTerceirosRegistroR11(apuracaoIPI, periodoNotasFiscais, dataInicial, dataFinal, empresa, registrosR11);
		getNotaPropriaRegistroR11(apuracaoIPI, periodoNotasFiscais, dataInicial, dataFinal, empresa, registrosR11);
		return registrosR11;
	}

	/**
	 * Built only from own notes; no third-party query feeds R12.
	 */
	public List<RegistroR12> getDadosRegistroR12(ApuracaoIPI apuracaoIPI, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa) {
		List registrosR12 = new ArrayList<RegistroR12>();
		registrosR12.addAll(getNotaPropriaRegistrosR12(apuracaoIPI, periodoNotasFiscais, dataInicial, dataFinal, empresa));
		return registrosR12;
	}

	/**
	 * R13 records are per note and never merged, so the returned list holds the third-party
	 * records first, followed by the own-note records.
	 */
	public List<RegistroR13> getDadosRegistroR13(Date dataInicial, Date dataFinal, Empresa empresa) {
		List<RegistroR13> registrosR13 = new ArrayList<RegistroR13>();
		registrosR13.addAll(getNotaTerceirosRegistroR13(dataInicial, dataFinal, empresa));
		registrosR13.addAll(getNotaPropriaRegistroR13(dataInicial, dataFinal, empresa));
		return registrosR13;
	}

	/**
	 * Maps the period code. A trimestral periodoNotasFiscais always gives 0. Otherwise
	 * tipoApuracao 0, 1 and 2 become 1, 2 and 3, and any other value gives 0. For example, a
	 * non-trimestral period with tipoApuracao 1 yields 2. apuracaoIpi is only read when the period
	 * is not trimestral.
	 */
	private Short getTipoApuracao(ApuracaoIPI apuracaoIpi, Short periodo) {
		if (periodo.equals(ConstantsGeracaoArquivoPerdComp.NOTAS_FISCAIS_TRIMESTRAL))
			return new Short("0");
		else if (apuracaoIpi.getTipoApuracao().shortValue() == 0)
			return new Short("1");
		else if (apuracaoIpi.getTipoApuracao().shortValue() == 1)
			return new Short("2");
		else if (apuracaoIpi.getTipoApuracao().shortValue() == 2)
			return new Short("3");
		return new Short("0");
	}

	/**
	 * Applies the same shift as the two-argument version, but with no period check: 0 to 1, 1 to
	 * 2, 2 to 3, and anything else to 0. It is used for R21, where the code comes straight from
	 * the ApuracaoIPI row.
	 */
	private Short getTipoApuracao(Short tipoApuracao) {
		if (tipoApuracao.shortValue() == 0)
			return new Short("1");
		else if (tipoApuracao.shortValue() == 1)
			return new Short("2");
		else if (tipoApuracao.shortValue() == 2)
			return new Short("3");
		return new Short("0");
	}

	@SuppressWarnings("unchecked")
	private void getNotaTerceirosRegistroR11(ApuracaoIPI apuracaoIPI, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa,
			List<RegistroR11> registrosR11) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Sums are grouped by CFOP code and book date (dataLivro), so one CFOP can return several
		// rows in a month, and the loop below collapses them. Notes are chosen by dataEntrada, and
		// only book lines with entradaSaidaNaturezaOp 0 are included.
		Query q = s.createQuery("select "
				+ "sum(l.valorIpiTributado) as BASE_CALCULO, "
				+ " sum(l.valorIpiComercio + l.valorIpiIndustria) as VALOR_IPI, "
				+ " sum(l.valorIpiIsento) as VALOR_IPI_ISENTO, "
				+ " sum(l.valorIpiOutros) as VALOR_IPI_OUTROS, "
				+ " l.cfop.codigo as CFOP, l.dataLivro as DATA_LIVRO FROM NotaFiscalTerceiros n inner join n.livrosFiscais l  "
				+ "WHERE n.dataEntrada between :dataInicial and :dataFinal and n.empresa = :empresa and l.entradaSaidaNaturezaOp = :entrada group by l.cfop.codigo, l.dataLivro");
		// Hibernate's setDate binds a date-only value, so the time part of both bounds is dropped
		// and between covers whole days at each end.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("entrada", (short) 0);
		// Each row becomes a map keyed by the select aliases, so the keys read below must match
		// those aliases exactly.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		for (HashMap h : lista) {
			String cfop = (String) h.get("CFOP");
			Date dataLivro = (Date) h.get("DATA_LIVRO");
			Integer ano = DateUtil.yearFromDate(dataLivro);
			Integer mes = DateUtil.monthFromDate(dataLivro);
			Boolean achou = false;
			// A linear search looks for an existing record with the same CFOP, year and month. For
			// example, rows for one CFOP on the 3rd and the 20th of the same month, with VALOR_IPI
			// 10.0 and 5.0, end up as a single record holding 15.0.
			for (RegistroR11 rr : registrosR11) {
				if (rr.getCfop().equals(cfop) && rr.getAno().equals(ano) && rr.getMes().equals(mes)) {
					rr.setValorIpiCreditado(rr.getValorIpiCreditado() + (Double) h.get("VALOR_IPI"));
					rr.setValorIpiIsento(rr.getValorIpiIsento() + (Double) h.get("VALOR_IPI_ISENTO"));
					rr.setValorIpiOutros(rr.getValorIpiOutros() + (Double) h.get("VALOR_IPI_OUTROS"));
					rr.setBaseCalculo(rr.getBaseCalculo() + (Double) h.get("BASE_CALCULO"));
					achou = true;
					break;
				}
			}
			// With no match, a new record is seeded with this row's sums and the period code from
			// getTipoApuracao.
			if (!achou) {
				RegistroR11 r = new RegistroR11();
				r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
				r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
				r.setAno(ano);
				r.setMes(mes);
				r.setCfop(cfop);
				r.setPeriodoApuracao(getTipoApuracao(apuracaoIPI, periodoNotasFiscais));
				r.setValorIpiCreditado((Double) h.get("VALOR_IPI"));
				r.setValorIpiIsento((Double) h.get("VALOR_IPI_ISENTO"));
				r.setValorIpiOutros((Double) h.get("VALOR_IPI_OUTROS"));
				r.setBaseCalculo((Double) h.get("BASE_CALCULO"));
				registrosR11.add(r);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void getNotaPropriaRegistroR11(ApuracaoIPI apuracaoIPI, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa, List<RegistroR11> registrosR11) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Has the same shape as the third-party query, but runs over own notes chosen by
		// dataEmissaoNota, with status 100 and entradaSaidaNaturezaOp 2.
		Query q = s.createQuery("select "
				+ "sum(l.valorIpiTributado) as BASE_CALCULO, "
				+ " sum(l.valorIpiComercio + l.valorIpiIndustria) as VALOR_IPI, "
				+ " sum(l.valorIpiIsento) as VALOR_IPI_ISENTO, "
				+ " sum(l.valorIpiOutros) as VALOR_IPI_OUTROS, "
				+ " l.cfop.codigo as CFOP, l.dataLivro as DATA_LIVRO FROM NotaFiscalPropria n inner join n.livrosFiscais l  "
				+ "WHERE n.dataEmissaoNota between :dataInicial and :dataFinal and n.empresa = :empresa and n.status = 100"
				+ " and l.entradaSaidaNaturezaOp = :faturamentoEntrada group by l.cfop.codigo, l.dataLivro");
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("faturamentoEntrada", (short) 2);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		for (HashMap h : lista) {
			String cfop = (String) h.get("CFOP");
			Date dataLivro = (Date) h.get("DATA_LIVRO");
			Integer ano = DateUtil.yearFromDate(dataLivro);
			Integer mes = DateUtil.monthFromDate(dataLivro);
			Boolean achou = false;
			// A match here may hit a record created by the third-party query, since both write
			// into the caller's list. Amounts for the same CFOP and month are then summed across
			// both sources.
			for (RegistroR11 rr : registrosR11) {
				if (rr.getCfop().equals(cfop) && rr.getAno().equals(ano) && rr.getMes().equals(mes)) {
					rr.setValorIpiCreditado(rr.getValorIpiCreditado() + (Double) h.get("VALOR_IPI"));
					rr.setValorIpiIsento(rr.getValorIpiIsento() + (Double) h.get("VALOR_IPI_ISENTO"));
					rr.setValorIpiOutros(rr.getValorIpiOutros() + (Double) h.get("VALOR_IPI_OUTROS"));
					rr.setBaseCalculo(rr.getBaseCalculo() + (Double) h.get("BASE_CALCULO"));
					achou = true;
					break;
				}
			}
			if (!achou) {
				RegistroR11 r = new RegistroR11();
				r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
				r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
				r.setAno(ano);
				r.setMes(mes);
				r.setCfop(cfop);
				r.setPeriodoApuracao(getTipoApuracao(apuracaoIPI, periodoNotasFiscais));
				r.setValorIpiCreditado((Double) h.get("VALOR_IPI"));
				r.setValorIpiIsento((Double) h.get("VALOR_IPI_ISENTO"));
				r.setValorIpiOutros((Double) h.get("VALOR_IPI_OUTROS"));
				r.setBaseCalculo((Double) h.get("BASE_CALCULO"));
				registrosR11.add(r);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Collection<RegistroR12> getNotaPropriaRegistrosR12(ApuracaoIPI apuracaoIPI, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Uses own notes with status 100 again, but book lines with entradaSaidaNaturezaOp 1
		// instead of 2.
		Query q = s.createQuery("select "
				+ "sum(l.valorIpiTributado) as BASE_CALCULO, "
				+ " sum(l.valorIpiComercio + l.valorIpiIndustria) as VALOR_IPI, "
				+ " sum(l.valorIpiIsento) as VALOR_IPI_ISENTO, "
				+ " sum(l.valorIpiOutros) as VALOR_IPI_OUTROS, "
				+ " l.cfop.codigo as CFOP, l.dataLivro as DATA_LIVRO FROM NotaFiscalPropria n inner join n.livrosFiscais l  "
				+ "WHERE n.dataEmissaoNota between :dataInicial and :dataFinal and n.empresa = :empresa and n.status = 100"
				+ " and l.entradaSaidaNaturezaOp = :faturamentoSaida group by l.cfop.codigo, l.dataLivro");
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("faturamentoSaida", (short) 1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		// The list is local, so unlike R11 these records never merge with those of another query.
		List<RegistroR12> registros = new ArrayList<RegistroR12>();
		for (HashMap h : lista) {
			String cfop = (String) h.get("CFOP");
			Date dataLivro = (Date) h.get("DATA_LIVRO");
			Integer ano = DateUtil.yearFromDate(dataLivro);
			Integer mes = DateUtil.monthFromDate(dataLivro);
			Boolean achou = false;
			for (RegistroR12 rr : registros) {
				if (rr.getCfop().equals(cfop) && rr.getAno().equals(ano) && rr.getMes().equals(mes)) {
					rr.setValorIpiCreditado(rr.getValorIpiCreditado() + (Double) h.get("VALOR_IPI"));
					rr.setValorIpiIsento(rr.getValorIpiIsento() + (Double) h.get("VALOR_IPI_ISENTO"));
					rr.setValorIpiOutros(rr.getValorIpiOutros() + (Double) h.get("VALOR_IPI_OUTROS"));
					rr.setBaseCalculo(rr.getBaseCalculo() + (Double) h.get("BASE_CALCULO"));
					achou = true;
					break;
				}
			}
			if (!achou) {
				RegistroR12 r = new RegistroR12();
				r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
				r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
				r.setAno(ano);
				r.setMes(mes);
				r.setCfop(cfop);
				r.setPeriodoApuracao(getTipoApuracao(apuracaoIPI, periodoNotasFiscais));
				r.setValorIpiCreditado((Double) h.get("VALOR_IPI"));
				r.setValorIpiIsento((Double) h.get("VALOR_IPI_ISENTO"));
				r.setValorIpiOutros((Double) h.get("VALOR_IPI_OUTROS"));
				r.setBaseCalculo((Double) h.get("BASE_CALCULO"));
				registros.add(r);
			}
		}
		return registros;
	}

	@SuppressWarnings("unchecked")
	private List<RegistroR13> getNotaTerceirosRegistroR13(Date dataInicial, Date dataFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Groups per note (number, serie, both dates and the supplier CNPJ) and CFOP, not per
		// month. The having clause drops any group whose IPI sum is zero or negative.
		Query q = s
				.createQuery("select "
						+ "sum(l.valorTotal) as VALOR_TOTAL, "
						+ " sum(l.valorIpiComercio + l.valorIpiIndustria) as VALOR_IPI, "
						+ " l.cfop.codigo as CFOP, n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEmissao as DATA_EMISSAO, n.dataEntrada as DATA_ENTRADA, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj as CNPJ_EMITENTE FROM NotaFiscalTerceiros n inner join n.livrosFiscais l  "
						+ "WHERE n.dataEntrada between :dataInicial and :dataFinal and n.empresa = :empresa and l.entradaSaidaNaturezaOp = :entrada group by l.cfop.codigo, n.numeroNota, n.serie, n.dataEmissao, n.dataEntrada, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj having sum(l.valorIpiComercio + l.valorIpiIndustria) > 0");
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("entrada", (short) 0);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		List<RegistroR13> registrosR13 = new ArrayList<RegistroR13>();
		for (HashMap h : lista) {
			RegistroR13 r = new RegistroR13();
			r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
			r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
			// The same summed IPI fills both the credited and the destacado value.
			r.setValorIpiCreditado((Double) h.get("VALOR_IPI"));
			r.setValorIpiDestacado((Double) h.get("VALOR_IPI"));
			r.setValorTotal((Double) h.get("VALOR_TOTAL"));
			r.setNrNota((Integer) h.get("NUMERO_NOTA"));
			r.setSerie((String) h.get("SERIE"));
			r.setDataEmissao((Date) h.get("DATA_EMISSAO"));
			r.setDataEntrada((Date) h.get("DATA_ENTRADA"));
			r.setCfop((String) h.get("CFOP"));
			// For third-party notes, the emitter CNPJ is the supplier's, reached through
			// unidadeFatFornecedor.
			r.setCnpjEmitente((String) h.get("CNPJ_EMITENTE"));
			registrosR13.add(r);
		}
		return registrosR13;
	}

	@SuppressWarnings("unchecked")
	private List<RegistroR13> getNotaPropriaRegistroR13(Date dataInicial, Date dataFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Uses the same per-note grouping over own notes with status 100 and
		// entradaSaidaNaturezaOp 2. Here the emitter CNPJ is the Empresa's own, and
		// dataEntradaSaida fills the entry date.
		Query q = s
				.createQuery("select "
						+ "sum(l.valorTotal) as VALOR_TOTAL, "
						+ " sum(l.valorIpiComercio + l.valorIpiIndustria) as VALOR_IPI, "
						+ " l.cfop.codigo as CFOP, n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEmissaoNota as DATA_EMISSAO, n.dataEntradaSaida as DATA_ENTRADA, n.empresa.pessoa.complemento.cnpj as CNPJ_EMITENTE FROM NotaFiscalPropria n inner join n.livrosFiscais l  "
						+ "WHERE n.dataEmissaoNota between :dataInicial and :dataFinal and n.empresa = :empresa and n.status = 100 and l.entradaSaidaNaturezaOp = :entradaSaida group by l.cfop.codigo, n.numeroNota, n.serie, n.dataEmissaoNota, n.dataEntradaSaida, n.empresa.pessoa.complemento.cnpj having sum(l.valorIpiComercio + l.valorIpiIndustria) > 0");
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("entradaSaida", (short) 2);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		List<RegistroR13> registrosR13 = new ArrayList<RegistroR13>();
		for (HashMap h : lista) {
			RegistroR13 r = new RegistroR13();
			r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
			r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
			r.setValorIpiCreditado((Double) h.get("VALOR_IPI"));
			r.setValorIpiDestacado((Double) h.get("VALOR_IPI"));
			r.setValorTotal((Double) h.get("VALOR_TOTAL"));
			r.setNrNota((Integer) h.get("NUMERO_NOTA"));
			r.setSerie((String) h.get("SERIE"));
			r.setDataEmissao((Date) h.get("DATA_EMISSAO"));
			r.setDataEntrada((Date) h.get("DATA_ENTRADA"));
			r.setCfop((String) h.get("CFOP"));
			r.setCnpjEmitente((String) h.get("CNPJ_EMITENTE"));
			registrosR13.add(r);
		}
		return registrosR13;
	}

	@SuppressWarnings("unchecked")
	public List<RegistroR21> getDadosRegistroR21(Date dataFinal, Date dataGeracaoArquivo, Empresa empresa) {
		// The window runs from DateUtil.nextDays(dataFinal, 1) to the last date of the month
		// before dataGeracaoArquivo. If those helpers shift by the given count, then a dataFinal
		// at the end of month M and a file generated in month M+4 give the first day of M+1
		// through the last day of M+3. ApuracaoIPI rows are matched on their own dataInicial.
		Date dataInicialApuracao = DateUtil.nextDays(dataFinal, 1);
		Date dataFinalApuracao = getDataFinalApuracao(dataGeracaoArquivo);
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select  "
						+ "a.anoMes as ANO_MES, "
						+ "a.tipoApuracao as TIPO_APURACAO, "
						+ "a.vrCredito as CREDITOS_ENTRADA_NACIONAL, "
						+ "a.vrOutroCredito as CREDITOS_DEMAIS_CREDITOS, "
						+ "a.vrEstornoDebito as CREDITOS_ESTORNO_DEBITOS, "
						+ "a.vrDebito as DEBITOS_SAIDA_NACIONAL, "
						+ "a.vrOutroDebito as DEBITOS_OUTROS_DEBITOS, "
						+ "a.vrEstornoCredito as DEBITOS_ESTORNO_CREDITOS "
						+ "from ApuracaoIPI a where "
						+ (" a.dataInicial between :dataInicial and :dataFinal and a.empresa = :empresa"));
		q.setDate("dataInicial", dataInicialApuracao);
		q.setDate("dataFinal", dataFinalApuracao);
		q.setEntity("empresa", empresa);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		List<RegistroR21> registrosR21 = new ArrayList<RegistroR21>();
		for (HashMap h : lista) {
			RegistroR21 r = new RegistroR21();
			r.setAno(DateUtil.yearFromDate((Date) h.get("ANO_MES")));
			r.setMes(DateUtil.monthFromDate((Date) h.get("ANO_MES")));
			// TIPO_APURACAO goes through the one-argument getTipoApuracao, so no trimestral
			// override applies to R21.
			r.setPeriodoApuracao(getTipoApuracao((Short) h.get("TIPO_APURACAO")));
			r.setCnpjDeclarante(empresa.getPessoa().getComplemento().getCnpj());
			r.setCnpjEstabDetentorCred(empresa.getPessoa().getComplemento().getCnpj());
			r.setCreditosEntradaMercadoNacional((Double) h.get("CREDITOS_ENTRADA_NACIONAL"));
			r.setCreditosDemaisCreditos((Double) h.get("CREDITOS_DEMAIS_CREDITOS"));
			r.setCreditosEstornoDebitos((Double) h.get("CREDITOS_ESTORNO_DEBITOS"));
			r.setDebitosSaidaMercadoNacional((Double) h.get("DEBITOS_SAIDA_NACIONAL"));
			r.setDebitosOutrosDebitos((Double) h.get("DEBITOS_OUTROS_DEBITOS"));
			r.setDebitosEstornoCreditos((Double) h.get("DEBITOS_ESTORNO_CREDITOS"));
			// Must run after the six amounts above are set, because existeMovimentoPeriodo reads
			// them back from the record.
			r.setMovimentoPeriodo(existeMovimentoPeriodo(r));
			registrosR21.add(r);
		}
		return registrosR21;
	}

	/**
	 * Steps back one month from the generation date, then takes that month's last date as the
	 * upper bound.
	 */
	private Date getDataFinalApuracao(Date dataGeracaoArquivo) {
		Date data = DateUtil.nextMonth(dataGeracaoArquivo, -1);
		return DateUtil.getLastDateOnMonth(data);
	}

	private Short existeMovimentoPeriodo(RegistroR21 r) {
		// Returns 2 if any of the ten amounts is positive and 1 otherwise, so zero or negative
		// values count as no movement. CreditosCreditosExtemporaneos, CreditosCreditosPresumidos,
		// CreditosEntradaMercadoExterno and DebitosRessarcimentoCreditos are never set in this
		// class.
		if (r.getCreditosCreditosExtemporaneos() > 0 || r.getCreditosCreditosPresumidos() > 0 || r.getCreditosDemaisCreditos() > 0 || r.getCreditosEntradaMercadoExterno() > 0
				|| r.getCreditosEntradaMercadoNacional() > 0 || r.getCreditosEstornoDebitos() > 0 || r.getDebitosEstornoCreditos() > 0 || r.getDebitosOutrosDebitos() > 0
				|| r.getDebitosRessarcimentoCreditos() > 0 || r.getDebitosSaidaMercadoNacional() > 0) {
			return new Short("2");
		}
		return new Short("1");
	}

}
