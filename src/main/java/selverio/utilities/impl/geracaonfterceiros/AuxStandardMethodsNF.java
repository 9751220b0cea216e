/*
 * Static helpers that fill in and finish a third-party purchase invoice: header data, per-item
 * rates and accounts, tax calculation, totals, fiscal books, observations, cost-center entries,
 * installment titles and the accounting batch. calcImpostos chains the calculation steps in a
 * fixed order. Item quantities are summed from the grades, then taxes are computed over the items,
 * then totals are built from the taxed items, and fiscal books and observations come last.
 * findAndSetAliquotasCont writes the CFOP, rates and accounts onto each item, and the later steps
 * receive these through the invoice's item list. All state lives in the invoice and items passed
 * in.
 */
package selverio.utilities.impl.geracaonfterceiros;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Cfop;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemNotaTerceiros;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LancCtoItemNota;
import selverio.model.vo.LancamentoCentroCusto;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObservacaoIntFiscoNFTerceiros;
import selverio.model.vo.ObservacaoNotaTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.Titulo;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.model.vo.ValoresNfTerceiros;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import selverio.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

public class AuxStandardMethodsNF {

	/**
	 * Replaces the invoice's title list with one generated from the invoice, the accounting
	 * settings and the financial options, so any titles set earlier are dropped.
	 */
	public static void createTitulos(NotaFiscalTerceiros n, OpcoesFinanceiras opFin, EmpresaContabilidade empCont) throws ExceptionGeracaoTitulos {
		List<Titulo> tit = CoreUtilityFactory.getUtilityTitulos().criarTitulos(n, empCont, opFin);
		n.setTitulos(tit);
	}

	/**
	 * Leaves the item untouched when its fiscal model's accounting option is null or 0. Otherwise
	 * it looks up a parameter set by company group, nature of operation, product subspecies and
	 * fiscal model. Each account falls back separately when that lookup or one of its fields is
	 * null.
	 */
	private static void findAndSetPcContabilGerencial(ItemNotaTerceiros i, Fornecedor forn) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
		if (i.getModeloFiscal().getOpcaoContabilizacao() == null || i.getModeloFiscal().getOpcaoContabilizacao().shortValue() == 0) {
			return;
		}

		final ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(
				i.getNotaFiscalTerceiros().getEmpresa().getEmpresaDados().getGrupoEmpresa()
				, i.getNaturezaOperacao()
				, i.getProduto().getSubEspecie()
				, i.getModeloFiscal());

		// Plano de Conta devedora
		if (p != null && p.getPlanoContaDevedora() != null) {
			i.setPlanoContaDeb(p.getPlanoContaDevedora());
		} else {
			// The debit account is cleared when no parameter supplies one, so a value from an
			// earlier run does not remain.
			i.setPlanoContaDeb(null);
		}

		// Plano de Conta Credora
		if (p != null && p.getPlanoContaCredora() != null) {
			i.setPlanoContaCred(p.getPlanoContaCredora());
		} else {
			// Without a parameter credit account, the credit side takes the plan account of the
			// invoice's supplier.
			i.setPlanoContaCred(i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPlanoConta());
		}

		// Plano Conta Gerencial
		if (p != null && p.getPlanoContaGerencial() != null) {
			i.setPlanoContaGerencial(p.getPlanoContaGerencial());
		}

		// Gerencial account precedence: the parameter's value first, then any value already on the
		// item, then the product's own.
		if (i.getPlanoContaGerencial() == null) {
			i.setPlanoContaGerencial(i.getProduto().getPlanoContaGerencial());
		}
	}

	/**
	 * Asks the UF service for the interstate ICMS rate of this origin and destination pair. It
	 * returns 0.0 when no pair is registered.
	 */
	private static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
		CoreRequestContext h = new CoreRequestContext();
		h.setAttribute("ufOrigem", ufOrigem);
		h.setAttribute("ufDestino", ufDestino);
		UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
		if (found != null) {
			return found.getAliquotaICMS();
		}
		return 0.0;
	}

	/**
	 * With no product the rate is 0.0. Within one state the product's own ICMS rate applies;
	 * between states the interstate table is used, giving 0.0 if the pair is missing.
	 */
	private static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
		if (prod == null)
			return 0.0;
		if (ufDestino.equals(ufOrigem)) {
			return prod.getAliquotaIcms();
		} else {
			return getAliquotaICMS(ufOrigem, ufDestino);
		}
	}

	/**
	 * Quantity totals are refreshed from the grades before the calculation, so the items carry
	 * current quantities. Each NaoRatear flag is passed as true only when it equals 1; null or any
	 * other value gives false.
	 */
	public static void calcImpostos(NotaFiscalTerceiros n, EmpresaContabilidade empCont) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		AuxStandardMethodsNF.updateQtdTotalitens(n);

		CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(
				n.getDataEntrada()
				, n.getItemNotaTerceiros()
				, n.getUnidadeFatFornecedor()
				, n.getEmpresa().getPessoa().getEndereco().getCidade().getUf()
				, n.getValoresNfTerceiros().getValorFreteInf()
				, n.getValoresNfTerceiros().getValorFreteCtrc()
				, n.getValoresNfTerceiros().getValorSeguroInf()
				, n.getValoresNfTerceiros().getValorDescontoInf()
				, n.getValoresNfTerceiros().getValorDespAcessoriaInf()
				, n.getValoresNfTerceiros().getValorAgregadoInf()
				, n.getValoresNfTerceiros().getValorIcmsInf()
				, n.getValoresNfTerceiros().getValorIpiInf()
				, n.getValoresNfTerceiros().getValorTotalInf()
				, (n.getNaoRatearVlrAcess() != null && n.getNaoRatearVlrAcess().shortValue() == 1)
				, n.getNaoRatearVlrFrete() != null && n.getNaoRatearVlrFrete().shortValue() == 1
				, n.getNaoRatearVlrSeguro() != null && n.getNaoRatearVlrSeguro().shortValue() == 1
				, n.getNaoRatearVlrDesconto() != null &&  n.getNaoRatearVlrDesconto().shortValue() == 1
				, n.getNaoRatearVlrAgregado() != null && n.getNaoRatearVlrAgregado().shortValue() == 1
				, empCont
				, 0.0);
		// Totals are taken only after the per-item calculation, and fiscal books and observations
		// are derived from the calculated items after that.
		calculaTotalizadores(n);
		gerarLivrosFiscais(n);
		getObservacoesNotaPropria(n);
	}

	/**
	 * Replaces the invoice's fiscal book summary with one rebuilt from the items, the current
	 * books, the document model and the document situation.
	 */
	static void gerarLivrosFiscais(NotaFiscalTerceiros n) {
		n.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(n.getItemNotaTerceiros(), n.getLivrosFiscais(), n.getModeloDocFiscal(), n.getSituacaoDocumento()));
	}

	/**
	 * Creates the item's ItemNotaLivroFiscal when it is missing and links both sides, then fills
	 * it. ufDestino and ufOrigem feed only the CFOP lookup; the ICMS rate instead uses the
	 * supplier's state as origin and the company's state as destination.
	 */
	static void findAndSetAliquotasCont(ItemNotaTerceiros i, NaturezaOperacao nat, Empresa emp, UnidadeFatFornecedor unid, UnidadeFederativa ufDestino, UnidadeFederativa ufOrigem) throws ExceptionService, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {

		ItemNotaLivroFiscal il = i.getItemNotaLivroFiscal();
		if (il == null) {
			il = new ItemNotaLivroFiscal();
			il.setItemNotaTerceiros(i);
			i.setItemNotaLivroFiscal(il);
		}

		Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufDestino, ufOrigem, i.getModeloFiscal());
		il.setCfop(cfop);

		// Incidences and modalities are copied from the fiscal model's ICMS, IPI and PIS/COFINS
		// parts, so each of those parts must be present.
		i.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
		i.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
		i.setModalidadeIcms(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
		i.setModalidadeIcmsSt(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
		i.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());

		il.setAliquotaCofins(i.getProduto().getAliquotaCofins());
		il.setAliquotaPis(i.getProduto().getAliquotaPis());
		il.setAliquotaContSoc(i.getProduto().getAliquotaContSoc());
		il.setAliquotaFunrural(i.getProduto().getAliquotaFunrural());
		il.setAliquotaInss(i.getProduto().getAliquotaInss());
		il.setAliquotaIrrf(i.getProduto().getAliquotaIrrf());
		il.setAliquotaIss(i.getProduto().getAliquotaIss());
		il.setAliquotaLei10833(i.getProduto().getAliquotaLei10833());
		il.setAliquotaOutros(i.getProduto().getAliquotaOutros());
		il.setAliquotaSestSenat(i.getProduto().getPercSestSenat());

		il.setPercRedBcInss(i.getProduto().getPercRedBCINSS());
		il.setPercRedContSoc(i.getProduto().getPercRedContSoc());
		il.setPercRedFunrural(i.getProduto().getPercRedFunrural());
		il.setPercRedIrrf(i.getProduto().getPercRedIrrf());
		il.setPercRedLei10833(i.getProduto().getPercRedLei10833());
		il.setPercRedOutros(i.getProduto().getPercRedOutros());
		il.setPercRedSestSenat(i.getProduto().getPercSestSenat());
		// The ICMS base reduction starts as the product's value and is replaced by the model's
		// when the model's value is above zero. For example, product 10 and model 0 give 10;
		// product 10 and model 20 give 20.
		il.setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());

		if (i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0) {
			il.setPercReducaoBCIcms(i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
		}

		il.setAliquotaICMSSimples(emp.getEmpresaDados().getAliquotaICMSSimples());

		// IPI rate type 1 takes the product's rate, type 2 the model's rate, and any other type
		// leaves 0.0.
		Double aliquotaIpi = 0.0;
		if (i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 1) {
			aliquotaIpi = i.getProduto().getAliquotaIpi();
		} else if (i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 2) {
			aliquotaIpi = i.getModeloFiscal().getModeloFiscalIpi().getAliquotaIpi();
		}
		il.setAliquotaIpi(aliquotaIpi);
		if (i.getModeloFiscal() != null) {
			double alICMS = 0.0;
			// ICMS rate type 2 takes the fixed model rate. Any other type picks by state, using
			// the supplier's state as origin and the company's state as destination.
			if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2) {
				alICMS = i.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
			} else {
				alICMS = getAliquotaICMS(unid.getFornecedor().getPessoa().getEndereco().getCidade().getUf(), emp.getPessoa().getEndereco().getCidade().getUf(), i.getProduto());
			}

			il.setAliquotaIcms(alICMS);
		}

		// The credit base nature is copied only when the model has a PIS/COFINS part; otherwise
		// the item keeps its current value.
		if (i.getModeloFiscal() != null && i.getModeloFiscal().getModeloFiscalPisCofins() != null) {
			i.setNaturezaBCCredito(i.getModeloFiscal().getModeloFiscalPisCofins().getNaturezaBCCredito());
		}

		// Accounts are resolved last, once the fiscal book entry and rates are in place.
		findAndSetPcContabilGerencial(i, unid.getFornecedor());

	}

	/**
	 * Reuses the given invoice, or creates one stamped with the current date and an empty
	 * ValoresNfTerceiros. Either way every header field is overwritten with the arguments, so a
	 * null argument clears that field. Items, values and titles already on a reused invoice are
	 * kept.
	 */
	static NotaFiscalTerceiros newNotaFiscalTerceiros(NotaFiscalTerceiros n, UnidadeFatFornecedor unidadeFatFornecedor, Empresa empresa, Date dataCompetencia, Date dataEntrada, Date dataEmissao, ModeloDocFiscal modeloDocFiscal,
			String serie, Integer numeroNF, CondicoesPagamento condPag, String parcelas, SituacaoDocumento sitDoc) throws ExceptionService {
		if (n == null) {
			n = new NotaFiscalTerceiros();
			n.setDataCadastro(new Date());
			n.setValoresNfTerceiros(new ValoresNfTerceiros());
		}
		n.setEmpresa(empresa);
		n.setUnidadeFatFornecedor(unidadeFatFornecedor);
		n.setNumeroNota(numeroNF);
		n.setSerie(serie);
		n.setCondicoesPagamento(condPag);
		n.setParcelas(parcelas);
		n.setSituacaoDocumento(sitDoc);
		n.setDataEntrada(dataEntrada);
		n.setDataCompetencia(dataCompetencia);
		n.setDataEmissao(dataEmissao);

		n.setModeloDocFiscal(modeloDocFiscal);
		return n;
	}

	private static void getObservacoesNotaPropria(NotaFiscalTerceiros vo) {
		setObservacoesCont(vo);
		setObservacoesFisco(vo);
	}

	/**
	 * Collects the distinct billing observations from every item's fiscal model in first-seen
	 * order. Observations are compared with equals, so one shared by several items appears once.
	 * Items without a model add nothing, and the result replaces the invoice's previous list.
	 */
	private static void setObservacoesCont(NotaFiscalTerceiros vo) {
		List<ObservacaoNotaTerceiros> toAdd = new ArrayList<>();

		for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
			if (i.getModeloFiscal() != null) {
				for (ObsFaturamento obs : i.getModeloFiscal().getObservacoes()) {
					boolean achou = false;

					for (ObservacaoNotaTerceiros obsNota : toAdd) {
						if (obsNota.getObsFaturamento().equals(obs)) {
							achou = true;
							break;
						}
					}

					if (!achou) {
						ObservacaoNotaTerceiros os = new ObservacaoNotaTerceiros();
						os.setObsFaturamento(obs);
						os.setConteudo(obs.getObservacao());
						os.setNotaTerceiros(vo);
						toAdd.add(os);
					}
				}
			}
		}
		vo.setObservacaoNotaTerceiros(toAdd);
	}

	/**
	 * Same deduplication as setObservacoesCont, applied to the model's fiscal-interest
	 * observations and stored in the invoice's fisco list.
	 */
	private static void setObservacoesFisco(NotaFiscalTerceiros vo) {
		List<ObservacaoIntFiscoNFTerceiros> toAdd = new ArrayList<>();

		for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
			if (i.getModeloFiscal() != null) {
				for (ObsFaturamento obs : i.getModeloFiscal().getObservacoesIntFisco()) {
					boolean achou = false;

					for (ObservacaoIntFiscoNFTerceiros obsNota : toAdd) {
						if (obsNota.getObsFaturamento().equals(obs)) {
							achou = true;
							break;
						}
					}

					if (!achou) {
						ObservacaoIntFiscoNFTerceiros os = new ObservacaoIntFiscoNFTerceiros();
						os.setObsFaturamento(obs);
						os.setConteudo(obs.getObservacao());
						os.setNotaFiscalTerceiros(vo);
						toAdd.add(os);
					}
				}
			}
		}
		vo.setObservacoesIntFisco(toAdd);
	}

	/**
	 * Fetches the company's default stock center from the stock center service and casts the
	 * result.
	 */
	static CentroEstoque getCentroEstoquePadrao(Empresa empresa) throws ExceptionService {
		return (CentroEstoque) CoreServiceFactory //
				.getServiceCentroEstoque() //
				.execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findCentroEstoquePadraoEmpresa");
	}

	/**
	 * Fetches the product's first colour grade from the grade service and casts the result.
	 */
	static GradeCor getFirstGradeCor(Produto produto) throws ExceptionService {
		GradeCor gc = (GradeCor) CoreServiceFactory //
				.getServiceGradeCor() //
				.execute(CoreRequestContext.newInstance().setAttribute("produto", produto), "findPrimeiraGradeCor");
		return gc;
	}

	/**
	 * Fetches the product's single manufacturing lot from the lot service and casts the result.
	 */
	static LoteFabricacao getLoteUnico(Produto produto) throws ExceptionService {
		LoteFabricacao gc = (LoteFabricacao) CoreServiceFactory //
				.getServiceLoteFabricacao() //
				.execute(CoreRequestContext.newInstance().setAttribute("produto", produto), "findCreateLoteUnico");
		return gc;
	}

	/**
	 * Builds one cost-center entry per grade line of each item, all with the given center, the
	 * entry date, provision 1, EntSaida 0 and no requisition. The quantity is the item's total,
	 * not the grade's. With a total of 10 and grades costing 2 and 3, the values are 20 and 30. An
	 * item with no grades keeps its previous entry list.
	 */
	static void gerarLancCentroCusto(NotaFiscalTerceiros nf, CentroCusto centro) {
		for (ItemNotaTerceiros i : nf.getItemNotaTerceiros()) {
			List aux = new ArrayList<>();
			for (GradeItemNotaTerceiros grade : i.getGrade()) {
				LancCtoItemNota l1 = new LancCtoItemNota();
				l1.setGerarRequisicao((short) 0);
				l1.setItemNotaTerceiros(i);

				LancamentoCentroCusto lc = new LancamentoCentroCusto();
				lc.setEmpresa(nf.getEmpresa());
				lc.setDataCadastro(new Date());
				lc.setCentroCusto(centro);

				lc.setDataLancamento(nf.getDataEntrada());
				lc.setEntSaida((short) 0);
				lc.setGradeCor(grade.getGradeCor());
				lc.setProvisao((short) 1);
				lc.setQuantidade(i.getQuantidadeTotal());
				lc.setValor(lc.getQuantidade() * grade.getValorCusto());

				l1.setLancCtoCusto(lc);

				// One list per item collects the entries of all its grades.
				aux.add(l1);
				// The same list is set again on each pass, so after the loop the item holds the
				// entries of all its grades.
				i.setLancCtoEntrada(aux);
			}
		}
	}

	/**
	 * Integrates the invoice into accounting only when settings exist and LancNotaTerceiros is 0;
	 * otherwise the invoice's batch is left unchanged.
	 */
	static void contabilizarNF(NotaFiscalTerceiros nf, EmpresaContabilidade empCont) throws ExceptionService {
		if (empCont != null && empCont.getLancNotaTerceiros().shortValue() == 0) {
			LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(nf);
			nf.setLoteContabil(lote);
		}
	}

	/**
	 * The recomputed totals object is linked back to the invoice before replacing the invoice's
	 * values.
	 */
	static void calculaTotalizadores(NotaFiscalTerceiros n) {
		ValoresNfTerceiros vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(n.getValoresNfTerceiros(), n.getItemNotaTerceiros());
		vr.setNotaFiscalTerceiros(n);
		n.setValoresNfTerceiros(vr);
	}

	static void updateQtdTotalitens(NotaFiscalTerceiros n) {
		updateQtdTotalitens(n.getItemNotaTerceiros());
	}

	/**
	 * Each item's total quantity is the sum of its grade quantities. For example, 2.0 and 3.5 give
	 * 5.5, and an item with no grades gets 0.0.
	 */
	static void updateQtdTotalitens(List<ItemNotaTerceiros> itens) {
		for (ItemNotaTerceiros item : itens) {
			double qtd = item.getGrade().stream().mapToDouble(i -> i.getQuantidade()).sum();
			item.setQuantidadeTotal(qtd);
		}
	}

}
