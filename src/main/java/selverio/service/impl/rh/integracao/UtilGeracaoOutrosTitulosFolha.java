/*
 * Builds payroll payables for one company and payment date as Titulo objects, each carrying a
 * single managerial accounting entry, and returns them without saving them. The covered amounts
 * are net vacation and rescission pay, their income-tax withholdings, GRRF, and company-level
 * FGTS, INSS, IRRF, DARF, PIS and per-event guide totals. Each public find method runs HQL through
 * the session from CoreBdUtil and turns every positive amount into a title through one of two
 * private builders. Each title is wrapped in ItemOutrosTitulosFolha with a numeric kind code. Due
 * dates come from days configured in EmpresaContabilidade or in a guide parametrization, shifted
 * by two date helpers.
 */
package selverio.service.impl.rh.integracao;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.ItemOutrosTitulosFolha;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.ParametrizacaoGuiaEventoFolha;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Recisao;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoDoc;
import selverio.model.vo.Titulo;
import selverio.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGeracaoOutrosTitulosFolha {

	/**
	 * Boxed zero used in the positive-amount checks; each comparison unboxes both sides, so an
	 * amount read as null would fail there rather than be skipped.
	 */
	Double ZERO = 0d;

	/**
	 * Returns one net title (kind 1) per vacation record paid on dataPagamento, unless a bank
	 * remittance item already covers it. It also returns one IRRF title (kind 3) whenever withheld
	 * tax is positive. EmpresaContabilidade is not passed through validarDadosTitulo here, so its
	 * IRRF day must be non-null before the call.
	 */
	public List findFeriasPagamento(Date dataPagamento, TipoDoc tipoDoc, CarteiraCobranca carteira, TipoCalculo tipoCalculo, Empresa empresa, EmpresaContabilidade empresaContabilidade) {
		List<ItemOutrosTitulosFolha> titulos = new ArrayList<ItemOutrosTitulosFolha>();
		String hql = " from FeriasColaborador ferias  where  ferias.dataPagamento = :dataPagamento  and  ferias.periodoFerias.empresa = :empresa ";

		// Filters the company through the vacation period, while the collaborator used below is
		// reached through the acquisition period.
		List ferias = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataPagamento", dataPagamento).setEntity("empresa", empresa).list();
		for (Object obj : ferias) {
			FeriasColaborador f = (FeriasColaborador) obj;

			Pessoa pessoa = f.getPeriodoAqFeriasColab().getColaborador().getPessoa();
			String observacao = "Titulo referente às Férias do Colaborador: " + pessoa.getNome();
			// Net amount is the vacation net plus the added net value, for example 2000.00 +
			// 500.00 gives a 2500.00 title.
			Double valor = (f.getVrLiquidoFerias() + f.getVlrLiquidoAddDec());
			Titulo titulo = null;
			// A vacation record already in a remittance gets no net title, but its IRRF title
			// below is still produced.
			if (!verificarPagamentoFeriasBanco(f)) {
				titulo = createTituloFolhaOutros(valor, f.getDataPagamento(), tipoDoc, carteira, tipoCalculo, f.getPeriodoAqFeriasColab().getColaborador(), observacao, empresa);
				titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 1));
			}

			// Competence of the IRRF title is the vacation payment date, while its due date moves
			// to the configured day of the following month.
			if (f.getVrIrrfFerias() > 0d) {
				valor = f.getVrIrrfFerias();
				observacao = "Titulo Rerente a IRRF das ferias do colaborador: " + pessoa.getNome();
				titulo = createTituloImpostoFolha(tipoDoc, observacao, valor, empresaContabilidade.getPessoaIrrfFolha(), getDataPagamentoIrrf(f.getDataPagamento(), empresaContabilidade.getDiaIrrfFolha()), empresa, carteira, empresaContabilidade.getPlanoContaIrrfFolha(),
						empresaContabilidade.getPlanoIrrfGerencialFolha(), f.getDataPagamento(), (short) 0);
				titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 3));

			}
		}

		return titulos;
	}

	/**
	 * Same pattern as findFeriasPagamento for rescissions paid on dataPagamento. It can give up to
	 * three titles per rescission: net pay (kind 2) unless a remittance exists, IRRF (kind 4) and
	 * GRRF (kind 5).
	 */
	public List findRecisaoPorPagamento(Date dataPagamento, TipoDoc tipoDoc, CarteiraCobranca carteira, TipoCalculo tipoCalculo, Empresa empresa, EmpresaContabilidade empresaContabilidade) {
		List<ItemOutrosTitulosFolha> titulos = new ArrayList<ItemOutrosTitulosFolha>();
		String hql = " from Recisao recisao  where   recisao.dataPagamento = :dataPagamento  and   recisao.empresa = :empresa ";

		List recisoes = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataPagamento", dataPagamento).setEntity("empresa", empresa).list();
		for (Object objj : recisoes) {
			Recisao recisao = (Recisao) objj;
			Pessoa pessoa = recisao.getColaborador().getPessoa();

			String observacao = "Titulo referente a Recisão do Colaborador: " + pessoa.getNome();

			Double valor = recisao.getVlrLiquido();
			Titulo titulo = null;
			if (!verificarPagamentoRescisaoBanco(recisao)) {
				titulo = createTituloFolhaOutros(valor, recisao.getDataPagamento(), tipoDoc, carteira, tipoCalculo, recisao.getColaborador(), observacao, empresa);
				titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 2));
			}

			// Salary, 13th and vacation withholdings are merged into one IRRF title, for example
			// 100 + 50 + 30 gives a single 180 title; if all three are zero, none is created.
			if (recisao.getVrlIrrf() + recisao.getVlrIrrf13() + recisao.getVlrIrrfFerias() > 0) {
				valor = recisao.getVrlIrrf() + recisao.getVlrIrrf13() + recisao.getVlrIrrfFerias();
				observacao = "Titulo Rerente a IRRF referente a rescisão do colaborador: " + pessoa.getNome();
				titulo = createTituloImpostoFolha(tipoDoc, observacao, valor, empresaContabilidade.getPessoaIrrfFolha(), getDataPagamentoIrrf(recisao.getDataPagamento(), empresaContabilidade.getDiaIrrfFolha()), empresa, carteira, empresaContabilidade.getPlanoContaIrrfFolha(),
						empresaContabilidade.getPlanoIrrfGerencialFolha(), recisao.getDataPagamento(), (short) 0);
				titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 4));
			}

			// GRRF uses the rescission's own due date both as due date and as competence, not a
			// configured day.
			if (recisao.getVlrTotalGrrf() > 0) {
				valor = recisao.getVlrTotalGrrf();
				observacao = "Titulo de GRRF referente a rescisao do colaborador: " + pessoa.getNome();
				titulo = createTituloImpostoFolha(tipoDoc, observacao, valor, empresaContabilidade.getPessoaGrrf(), recisao.getDataVencimentoGrrf(), empresa, carteira, empresaContabilidade.getPlanoContaGrrf(), empresaContabilidade.getPlanoGrrfGerencial(),
						recisao.getDataVencimentoGrrf(), (short) 0);
				titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 5));
			}

		}

		return titulos;
	}

	/**
	 * Builds company-level tax titles for payroll periods paid on dataPagamento, one query per
	 * tax, and appends them in the order FGTS, INSS, IRRF, DARF, PIS. Each query only counts
	 * periods that already have a FechamentoPeriodo tied to their INSS calculation.
	 * validarDadosTitulo throws on the first tax whose configuration is incomplete, so no list is
	 * returned at all in that case.
	 */
	public List findTitulosReferentesImpostoFolha(Date dataPagamento, TipoDoc tipoDoc, CarteiraCobranca carteira, EmpresaContabilidade empresaContabilidade, Empresa empresa, Short possuiDesoneracao) throws ExceptionService {

		List<ItemOutrosTitulosFolha> titulos = new ArrayList<ItemOutrosTitulosFolha>();

		Double valorIrrf = 0.00d;
		Double valorFgts = 0.00d;
		List aux = null;
		// Competence date shared by the INSS, IRRF, DARF and PIS titles, and the reference date
		// for their due-date rule; FGTS instead uses each period's own final date.
		Date dataCompetencia = DateUtil.getDateLastMonthDay(dataPagamento);
		// One row per payroll period, summing salary, vacation and 13th FGTS of all movements, and
		// returning the period's final date for the due-date rule.
		String hql = " select  coalesce(sum(mov.vrFgtsSalario + mov.vrFgtsFerias + mov.vrFgts13Sal ),0) as FGTS, mov.aberturaPeriodo.dataFinal as DATA_FINAL,   mov.aberturaPeriodo.identificador as ID " + " from MovimentoFolha mov " + " where  mov.aberturaPeriodo.dataPagamento = :dataPagamento " + " and              exists (select fechamento.identificador "
				+ "          from FechamentoPeriodo fechamento "
				+ "          where          fechamento.calculoInss.aberturaPeriodo = mov.aberturaPeriodo ) and "
				+ " mov.empresa.identificador = :idEmpresa  group by  mov.aberturaPeriodo.identificador, mov.aberturaPeriodo.dataFinal ";
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataPagamento", dataPagamento).setLong("idEmpresa", empresa.getIdentificador()).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		if ( aux != null && !aux.isEmpty() ) {

			for (Object object : aux) {
				HashMap hashRetorno = (HashMap) object;
				valorFgts = (Double) hashRetorno.get("FGTS");

				Date dataFinal = (Date) hashRetorno.get("DATA_FINAL");
				// A zero FGTS sum, coalesced from an empty sum, is skipped.
				if ( valorFgts > ZERO ) {
					// validarDadosTitulo either throws or returns true, so this condition only
					// guards by exception.
					if ( validarDadosTitulo(empresaContabilidade.getPlanoContaFgtsFolha(), empresaContabilidade.getPlanoFgtsGerencialFolha(), empresaContabilidade.getDiaFgtsFolha(), empresaContabilidade.getPessoaFgtsFolha(),
							"Primeiro, revise os dados dos Titulos de Fgts folha na Empresa Contabilidade") ) {
						String observacao = "Titulo referente ao Fgts da Folha ";
						Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, valorFgts, empresaContabilidade.getPessoaFgtsFolha(), getDataPagamento(dataPagamento, empresaContabilidade.getDiaFgtsFolha(), dataFinal), empresa, carteira, empresaContabilidade.getPlanoContaFgtsFolha(),
								empresaContabilidade.getPlanoFgtsGerencialFolha(), dataFinal, (short) 0);
						titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 6));
					}
				}
			}
		}

		// One GPS value per closed INSS calculation of the company, so several closed periods on
		// the same payment date give several INSS titles.
		String hql2 = " select coalesce(inss.gps,0) as GPS  from CalculoInssEmpresa inss  where  inss.aberturaPeriodo.dataPagamento = :dataPagamento "
				+ " and  exists (select fechamento.identificador "
				+ "          from FechamentoPeriodo fechamento "
				+ "          where          fechamento.calculoInss = inss )  and  inss.empresa.identificador = :idEmpresa";
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql2).setDate("dataPagamento", dataPagamento).setLong("idEmpresa", empresa.getIdentificador()).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		for (Object object : aux) {
			HashMap hashRetorno2 = (HashMap) object;
			Double valorInss = ZERO;
			// A null row leaves the amount at zero, so no title is made for it.
			if ( hashRetorno2 != null ) {
				valorInss = (Double) hashRetorno2.get("GPS");
			}
			if ( valorInss > ZERO ) {
				if ( validarDadosTitulo(empresaContabilidade.getPlanoContaInssFolha(), empresaContabilidade.getPlanoInssGerencialFolha(), empresaContabilidade.getDiaInssFolha(), empresaContabilidade.getPessoaInssFolha(),
						"Primeiro, revise os dados dos Titulos de INSS folha na Empresa Contabilidade") ) {
					String observacao = "Titulo referente ao INSS da Folha ";
					Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, valorInss, empresaContabilidade.getPessoaInssFolha(), getDataPagamento(dataPagamento, empresaContabilidade.getDiaInssFolha(), dataCompetencia), empresa, carteira, empresaContabilidade.getPlanoContaInssFolha(),
							empresaContabilidade.getPlanoInssGerencialFolha(), dataCompetencia, (short) 0);
					titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 7));
				}
			}
		}

		// Sums salary and 13th IRRF per period and leaves out movements whose status code equals
		// FOLHA_RECISAO; rescission IRRF is produced by findRecisaoPorPagamento instead.
		String hql3 = " select  coalesce(sum(mov.vrIrrfSalario +  mov.vrIrrf13Sal ),0) as IRRF, " + "  mov.aberturaPeriodo.identificador " + " from MovimentoFolha mov " + " where  mov.aberturaPeriodo.dataPagamento = :dataPagamento " + " and              exists "
				+ "(select fechamento.identificador " + "          from FechamentoPeriodo fechamento " + "          where          fechamento.calculoInss.aberturaPeriodo = mov.aberturaPeriodo ) and "
				+ " mov.empresa.identificador = :idEmpresa " + " and  mov.statusFolha.codigo != :rescisao  group by   mov.aberturaPeriodo.identificador ";
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql3).setDate("dataPagamento", dataPagamento).setLong("idEmpresa", empresa.getIdentificador()).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).setShort("rescisao", ConstantsTipoCalculoEvento.FOLHA_RECISAO).list();
		for (Object object : aux) {
			HashMap hashRetorno3 = (HashMap) object;
			if ( hashRetorno3 != null ) {
				valorIrrf = (Double) hashRetorno3.get("IRRF");
				if ( valorIrrf > ZERO ) {
					if ( validarDadosTitulo(empresaContabilidade.getPlanoContaIrrfFolha(), empresaContabilidade.getPlanoIrrfGerencialFolha(), empresaContabilidade.getDiaIrrfFolha(), empresaContabilidade.getPessoaIrrfFolha(),
							"Primeiro, revise os dados dos Titulos de IRRF folha na Empresa Contabilidade") ) {
						String observacao = "Titulo referente ao Imposto de Renda ";
						// Due date comes from getDataPagamentoIrrf, which moves to the next month
						// unconditionally, unlike the FGTS, INSS, DARF and PIS rule.
						Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, valorIrrf, empresaContabilidade.getPessoaIrrfFolha(), getDataPagamentoIrrf(dataPagamento, empresaContabilidade.getDiaIrrfFolha()), empresa, carteira, empresaContabilidade.getPlanoContaIrrfFolha(),
								empresaContabilidade.getPlanoIrrfGerencialFolha(), dataCompetencia, (short) 0);
						titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 9));
					}
				}
			}
		}
		
		// possuiDesoneracao must be non-null, since equals is called on it; only the value 1
		// enables DARF titles.
		if (possuiDesoneracao.equals((short)1)) {
			// Reuses hql2 and narrows the closed INSS calculations to periods whose calculation
			// type has tipoFolha equal to CALCULO_FOLHA_DE_PAGAMENTO.
			hql2 = " select coalesce(inss.valorDarf,0) as DARF  from CalculoInssEmpresa inss " 
				 + " where  inss.aberturaPeriodo.dataPagamento = :dataPagamento "
				 + " and  exists (select fechamento.identificador " 
				 + "          from FechamentoPeriodo fechamento " 
				 + "          where          fechamento.calculoInss = inss " 
				 + "          and          fechamento.calculoInss.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ) "
				 + " and  inss.empresa.identificador = :idEmpresa ";
			
			List list = CoreBdUtil.getInstance().getSession().createQuery(hql2)
					      .setDate("dataPagamento", dataPagamento)
					      .setLong("idEmpresa", empresa.getIdentificador())
					      .setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
			for (Object object : list) {
				HashMap hashRetorno2 = (HashMap) object;
				if ( hashRetorno2 != null ) {
					Double darf = (Double) hashRetorno2.get("DARF");
					if ( darf > ZERO ) {
						if ( validarDadosTitulo(empresaContabilidade.getPlanoContaDarfFolha(), empresaContabilidade.getPlanoDarfGerencialFolha(), empresaContabilidade.getDiaDarFolha(), empresaContabilidade.getPessoaDarFolha(), "Primeiro, revise os dados dos Titulos de DARF da Folha na Empresa Contabilidade") ) {
							String observacao = "Titulo referente ao DARF da Folha ";
							Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, darf, empresaContabilidade.getPessoaDarFolha(), getDataPagamento(dataPagamento, empresaContabilidade.getDiaDarFolha(), dataCompetencia), empresa, carteira, empresaContabilidade.getPlanoContaDarfFolha(),
									empresaContabilidade.getPlanoDarfGerencialFolha(), dataCompetencia, (short) 0);
							titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 11));
						}
					}
				}
			}
		}
		// PIS titles are produced only when the company's legal-nature indicator exists and its
		// code is "02".
		if ( empresa.getEmpresaDados().getIndicadorNaturezaJuridica() != null && empresa.getEmpresaDados().getIndicadorNaturezaJuridica().getCodigo().equals("02") ) {
			String hqlPis = " select  coalesce(sum(mov.valorPis ),0) as PIS, " + "  mov.aberturaPeriodo.identificador " + " from MovimentoFolha mov " + " where  mov.aberturaPeriodo.dataPagamento = :dataPagamento " + " and              exists "
					+ "(select fechamento.identificador " + "          from FechamentoPeriodo fechamento " + "          where          fechamento.calculoInss.aberturaPeriodo = mov.aberturaPeriodo ) and "
					+ " mov.empresa.identificador = :idEmpresa " + " group by   mov.aberturaPeriodo.identificador ";
			aux = CoreBdUtil.getInstance().getSession().createQuery(hqlPis).setLong("idEmpresa", empresa.getIdentificador()).setDate("dataPagamento", dataPagamento).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

			for (Object object : aux) {
				HashMap hashRetorno = (HashMap) object;

				if ( hashRetorno != null ) {
					Double pis = (Double) hashRetorno.get("PIS");
					if ( pis > ZERO ) {
						if ( validarDadosTitulo(empresaContabilidade.getPlanoContaPisFolha(), empresaContabilidade.getPlanoGerencialPìsFolha(), empresaContabilidade.getDiaPisFolha(), empresaContabilidade.getPessoaPisFolha(),
								"Primeiro, revise os dados dos Titulos do PIS da Folha na Empresa Contabilidade") ) {
							String observacao = "Titulo referente ao PIS da Folha ";
							Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, pis, empresaContabilidade.getPessoaPisFolha(), getDataPagamento(dataPagamento, empresaContabilidade.getDiaPisFolha(), dataCompetencia), empresa, carteira, empresaContabilidade.getPlanoContaPisFolha(),
									empresaContabilidade.getPlanoGerencialPìsFolha(), dataCompetencia, (short) 0);
							titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 8));
						}
					}
				}

			}
		}

		return titulos;
	}

	/**
	 * Builds a title owed to the collaborator's person, with person type 9. Emission, due, base
	 * due, competence and registration dates are all the given date. The accounting plan and
	 * managerial plan come from tipoCalculo, so it must be non-null. The single managerial entry
	 * carries the collaborator's cost center and debit/credit flag 0.
	 */
	private Titulo createTituloFolhaOutros(Double valorTitulo, Date data, TipoDoc tipoDoc, CarteiraCobranca carteira, TipoCalculo tipoCalculo, Colaborador colaborador, String observacao, Empresa empresa) {
		Titulo titulo = new Titulo();
		titulo.setPagRec((short) 0);
		titulo.setProvisao((short) 1);
		titulo.setTipoDoc(tipoDoc);
		titulo.setObservacao(observacao);
		titulo.setValor(valorTitulo);
		titulo.setNumParcTituloEstnota((short) 1);
		titulo.setPessoa(colaborador.getPessoa());
		titulo.setTipoPessoa((short) 9);
		titulo.setDataEmissao(data);
		titulo.setDataVencimento(data);
		titulo.setDataVencimentoBase(data);
		titulo.setDataCompetencia(data);
		titulo.setEmpresa(empresa);
		titulo.setDataCadastro(data);
		titulo.setCarteiraCobranca(carteira);
		titulo.setPlanoConta(tipoCalculo.getPlanoConta());
		LancamentoCtbGerencial lancGerencial = new LancamentoCtbGerencial();
		lancGerencial.setGerado((short) 1);
		lancGerencial.setTipoLancamento((short) 0);
		lancGerencial.setDebCred((short) 0);
		lancGerencial.setPlanoContaGerencial(tipoCalculo.getPlanoContaGerencial());
		lancGerencial.setValor(valorTitulo);
		lancGerencial.setHistorico(observacao);
		lancGerencial.setCentroCusto(colaborador.getCentroCusto());
		lancGerencial.setEmpresa(empresa);
		lancGerencial.setDataCadastro(data);
		// The entry's expected date is read back from the title, so it must be set after
		// setDataVencimento.
		lancGerencial.setDataPrevista(titulo.getDataVencimento());
		List<LancamentoCtbGerencial> lanc = new ArrayList<LancamentoCtbGerencial>();
		lanc.add(lancGerencial);
		titulo.setLancCtbGerencial(lanc);
		return titulo;
	}

	/**
	 * Returns true or throws ExceptionService with msgErro when any of the four settings is null,
	 * so callers abort the whole generation instead of skipping one title.
	 */
	private boolean validarDadosTitulo(PlanoConta planoConta, PlanoContaGerencial planoGerencial, Short dia, Pessoa pessoa, String msgErro) throws ExceptionService {
		if ( planoConta == null || planoGerencial == null || dia == null || pessoa == null )
			throw new ExceptionService(msgErro);
		else
			return true;

	}

	/**
	 * Builds a title owed to the given creditor, with person type 0. Competence is set separately
	 * from the due date, which also serves as emission and registration date. Unlike
	 * createTituloFolhaOutros, the entry has no cost center and takes its debit/credit flag from
	 * tipoLancamento; every caller here passes 0.
	 */
	private Titulo createTituloImpostoFolha(TipoDoc tipoDoc, String observacao, Double valorTitulo, Pessoa pessoa, Date data, Empresa empresa, CarteiraCobranca carteira, PlanoConta planoConta, PlanoContaGerencial planoGerencial, Date dataCompetencia, Short tipoLancamento) {
		Titulo titulo = new Titulo();
		titulo.setPagRec((short) 0);
		titulo.setProvisao((short) 1);
		titulo.setTipoDoc(tipoDoc);
		titulo.setObservacao(observacao);
		titulo.setValor(valorTitulo);
		titulo.setNumParcTituloEstnota((short) 1);
		titulo.setPessoa(pessoa);
		titulo.setTipoPessoa((short) 0);
		titulo.setDataEmissao(data);
		titulo.setDataVencimento(data);
		titulo.setDataVencimentoBase(data);
		titulo.setDataCompetencia(dataCompetencia);
		titulo.setEmpresa(empresa);
		titulo.setDataCadastro(data);
		titulo.setCarteiraCobranca(carteira);
		titulo.setPlanoConta(planoConta);
		LancamentoCtbGerencial lancGerencial = new LancamentoCtbGerencial();
		lancGerencial.setGerado((short) 1);
		lancGerencial.setTipoLancamento((short) 0);
		lancGerencial.setDebCred(tipoLancamento);
		lancGerencial.setPlanoContaGerencial(planoGerencial);
		lancGerencial.setValor(valorTitulo);
		lancGerencial.setHistorico(observacao);
		lancGerencial.setEmpresa(empresa);
		lancGerencial.setDataCadastro(data);
		lancGerencial.setDataPrevista(titulo.getDataVencimento());
		List<LancamentoCtbGerencial> lanc = new ArrayList<LancamentoCtbGerencial>();
		lanc.add(lancGerencial);
		titulo.setLancCtbGerencial(lanc);
		return titulo;
	}

	/**
	 * Moves one month forward, then sets the configured day, for example 15 April with day 20
	 * gives 20 May. The day is unboxed, so it must be non-null. The default lenient calendar rolls
	 * an out-of-range day over, so day 31 after moving into June gives 1 July.
	 */
	private Date getDataPagamentoIrrf(Date dataPagamento, Short diaIrrfFolha) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataPagamento);
		g.add(GregorianCalendar.MONTH, 1);
		g.set(GregorianCalendar.DAY_OF_MONTH, diaIrrfFolha);
		return g.getTime();
	}

	/**
	 * When the reference date's day differs from the payment day, the due date stays in the
	 * payment month, for example payment 5 March, final date 31 March, day 20 gives 20 March. When
	 * the days match, it moves a month first: payment and final date both on 31 January with day 7
	 * clamp to the end of February, then give 7 February.
	 */
	private Date getDataPagamento(Date dataPagamento, Short dia, Date dataFinal) {
		if ( !DateUtil.dayFromDate(dataFinal).equals(DateUtil.dayFromDate(dataPagamento)) ) {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(dataPagamento);
			g.set(GregorianCalendar.DAY_OF_MONTH, dia);
			return g.getTime();
		} else {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(dataPagamento);
			g.add(GregorianCalendar.MONTH, 1);
			g.set(GregorianCalendar.DAY_OF_MONTH, dia);
			return g.getTime();
		}
	}

	/**
	 * Sums movement item values per event type and period final date, for events linked to some
	 * ItemEventoGuiaFolha, in periods of the company that have an INSS calculation. A closing is
	 * not required here. Each row becomes a kind 10 title using the event's parametrization.
	 * Returns null, not an empty list, when the query yields no rows.
	 */
	public List findTitulosGuiaEventosFolha(Date dataPagamento, TipoDoc tipoDoc, CarteiraCobranca carteira, EmpresaContabilidade empresaContabilidade, Empresa empresa) throws ExceptionService {
		List<ItemOutrosTitulosFolha> titulos = new ArrayList<ItemOutrosTitulosFolha>();

		String hql = " select sum(item.valor) as VALOR,  "
				+ " item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, item.eventoColaborador.tipoCalculoEvento.evento.descricao as DESCRICAO, item.movimentoFolha.aberturaPeriodo.dataFinal as DATA_FINAL "
				+ " from ItemMovimentoFolha item "
				+ " where  exists ( select guia.identificador "
				+ "           from ItemEventoGuiaFolha guia "
				+ "           where guia.tipoCalculo = item.eventoColaborador.tipoCalculoEvento ) "
				+ " and  item.movimentoFolha.aberturaPeriodo.dataPagamento = :dataPagamento "
				+ " and  exists(select inss.identificador "
				+ "          from CalculoInssEmpresa inss "
				+ "          where "
				+ "          inss.aberturaPeriodo = item.movimentoFolha.aberturaPeriodo) "
				+ " and  item.movimentoFolha.aberturaPeriodo.empresa.identificador = :empresa "
				+ " group by  item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.evento.descricao,item.movimentoFolha.aberturaPeriodo.dataFinal";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataPagamento", dataPagamento).setLong("empresa", empresa.getIdentificador()).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		if (ret != null) {

			if ( !ret.isEmpty() ) {
				for (Object obj : ret) {
					HashMap hash = (HashMap) obj;
					Double valorGuia = (Double) hash.get("VALOR");
					Long idEvento = (Long) hash.get("ID_EVENTO");
					String descricao = (String) hash.get("DESCRICAO");
					Date dataFinal = (Date) hash.get("DATA_FINAL");
					// Throws when the event has no parametrization or more than one, so one
					// misconfigured event stops every guide title.
					ParametrizacaoGuiaEventoFolha p = findParametrizacaoGuiaEvento(idEvento, descricao);
					if ( validarDadosTitulo(p.getPlanoContaContabil(), p.getPlanoContaGerencial(), p.getDiaVencimento(), p.getPessoa(), "Primeiro, revise os dados dos Titulos do evento: " + descricao + " ") ) {
						String observacao = "Titulo referente a guia de " + descricao;
						Titulo titulo = createTituloImpostoFolha(tipoDoc, observacao, valorGuia, p.getPessoa(), getDataPagamento(dataPagamento, p.getDiaVencimento(), dataFinal), empresa, carteira, p.getPlanoContaContabil(), p.getPlanoContaGerencial(), dataFinal, (short) 0);
						titulos.add(new ItemOutrosTitulosFolha(titulo, (short) 10));
					}
				}
				return titulos;

			}
		}

		return null;
	}

	private ParametrizacaoGuiaEventoFolha findParametrizacaoGuiaEvento(Long idEvento, String descricao) throws ExceptionService {
		// Matches parametrizations through their guide items by calculation-type id, so a
		// parametrization linked twice to the same event appears twice in the result.
		String hql = " select p " + " from ParametrizacaoGuiaEventoFolha p " + " inner join p.itemEventoGuia item " + " where  item.tipoCalculo.identificador = :idEvento ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idEvento", idEvento).list();
		if ( ret != null ) {
			if ( !ret.isEmpty() ) {
				if ( ret.size() > 1 ) {
					// The error lists every matching parametrization id, separated by ";", so the
					// duplicates can be found.
					String msg = "Existe mais de uma Parametrização para a Guia do evento: " + descricao + "\n ";
					for (Object object : ret) {
						ParametrizacaoGuiaEventoFolha p = (ParametrizacaoGuiaEventoFolha) object;
						msg += p.getIdentificador() + ";";
					}
					throw new ExceptionService(msg);
				} else
					return (ParametrizacaoGuiaEventoFolha) ret.get(0);
			} else
				throw new ExceptionService("Não existe Parametrização para a Guia do evento: " + descricao);
		} else
			throw new ExceptionService("Não existe Parametrização para a Guia do evento: " + descricao);
	}

	/**
	 * Returns true when a remittance item exists, which the callers treat as already paid through a
	 * bank remittance, and then skip the net title.
	 */
	private boolean verificarPagamentoFeriasBanco(FeriasColaborador f) {
		String hql = " select sum(i.identificador) " + " from ItemRemessaFolhaCnab i " + " where  i.feriasColaborador = :ferias ";

		// A sum over no matching rows is null, so a non-null first element means at least one
		// remittance item references this vacation.
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("ferias", f).list();
		if ( ret != null && !ret.isEmpty() && ret.get(0) != null )
			return true;
		else
			return false;

	}

	/**
	 * Returns true when any remittance item references the rescission, using the same null-sum
	 * test; the caller then skips only the net rescission title.
	 */
	private boolean verificarPagamentoRescisaoBanco(Recisao recisao) {
		String hql = " select sum(i.identificador) " + " from ItemRemessaFolhaCnab i " + " where  i.recisao = :recisao ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("recisao", recisao).list();
		if ( ret != null && !ret.isEmpty() && ret.get(0) != null )
			return true;
		else
			return false;

	}

}
