/*
 * Builds and fills an invoice object (NotaFiscalPropria) for the generators in this package.
 * newNotaFiscalPropria creates the header, or refreshes an existing one, from the client unit,
 * company, nature of operation and billing options. findAndSetAliquotasCont prepares each item's
 * fiscal book entry with its CFOP, rates and accounts. calcImpostos then computes item taxes,
 * totals, fiscal books and observations, in that order. createVolumes and createTitulos attach one
 * packaging volume and the financial titles to the invoice.
 */
package selverio.utilities.impl.geracaonfpropria;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.model.vo.Cliente;
import selverio.model.vo.DadosTransNfPropria;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObservacaoNotaPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.PeriodoEmissaoNFe;
import selverio.model.vo.Produto;
import selverio.model.vo.Titulo;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.model.vo.VersaoNFe;
import selverio.model.vo.VolumeNFe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import selverio.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

public class AuxStandardMethodsNF {

	/**
	 * Replaces the invoice's title list with the one built by the titles utility, so a second call
	 * discards the titles from the first.
	 */
	public static void createTitulos(NotaFiscalPropria n, OpcoesFinanceiras opFin, EmpresaFinanceiro empFin, EmpresaContabilidade empCont) throws ExceptionGeracaoTitulos {
		List<Titulo> tit = CoreUtilityFactory.getUtilityTitulos().criarTitulos(n, opFin, empFin, empCont);
		n.setTitulos(tit);
		
	}
	
	/**
	 * Fills an item's credit, debit and managerial accounts from the accounting parametrization
	 * matched on company group, nature of operation, product sub-species and fiscal model.
	 */
	private static void findAndSetPcContabilGerencial(ItemNotaFiscalPropria i, Cliente cli) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
	
		// A null or zero option means the fiscal model is not accounted, so the item's existing
		// accounts are left exactly as they are.
		if(i.getModeloFiscal().getOpcaoContabilizacao()==null || i.getModeloFiscal().getOpcaoContabilizacao()==0)
			return;
		
		ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa(),i.getNotaFiscalPropria().getNaturezaOperacao(),i.getProduto().getSubEspecie(),i.getModeloFiscal());
		
		// The credit account is only overwritten when the parametrization supplies one; otherwise
		// any earlier value stays.
		if(p!=null && p.getPlanoContaCredora()!=null)
			i.setPlanoContaCred(p.getPlanoContaCredora());
		
		// The debit account falls back to the client's account when no parametrization is found or
		// it has no debit account.
		if(p!=null && p.getPlanoContaDevedora()!=null)
			i.setPlanoContaDeb(p.getPlanoContaDevedora());
		else
			i.setPlanoContaDeb(cli.getPlanoConta());
		
		
		if(p!=null && p.getPlanoContaGerencial()!=null)
			i.setPlanoContaGerencial(p.getPlanoContaGerencial());
		
		// The product's managerial account is the last fallback, used also when no parametrization
		// was found.
		if(i.getPlanoContaGerencial()==null)
			i.setPlanoContaGerencial(i.getProduto().getPlanoContaGerencial());
		
	}

	/**
	 * Asks the UF service for the interstate ICMS rate of an origin/destination pair; an
	 * unregistered pair yields 0.0, so the item gets no ICMS rate.
	 */
	private static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService{
		CoreRequestContext h = new CoreRequestContext();
		h.setAttribute("ufOrigem", ufOrigem);
		h.setAttribute("ufDestino", ufDestino);
		UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest)CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
		if(found!=null){
			return found.getAliquotaICMS();
		}else{
			return 0.0;
		}
	}

	/**
	 * Picks the item's ICMS rate: 0.0 without a product, the product's own rate when both states
	 * are equal, otherwise the interstate table rate. ufDestino must not be null, since equals is
	 * called on it.
	 */
	private static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
		if(prod==null)
			return 0.0;
		if(ufDestino.equals(ufOrigem))
			return prod.getAliquotaIcms();
		else
			return getAliquotaICMS(ufOrigem, ufDestino);
	}

	/**
	 * Looks up the company's active NFe emission period through the emission period service.
	 */
	private static PeriodoEmissaoNFe getPeriodoEmissaoNfe(Empresa emp) throws ExceptionService {
		return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", emp), "findPeriodoEmissaoNFeAtivo");
	}

	private static Integer getCodChaveAcesso(VersaoNFe versaoNfe){
		return CoreUtilityFactory.getUtilityNFe().getCodAcesso(versaoNfe);
	}

	/**
	 * Computes item taxes from the company's state, client unit, document situation,
	 * final-consumer indicator and emission date, then totals, then fiscal books, then rebuilds
	 * the observations from the items' fiscal models.
	 */
	public static void calcImpostos(NotaFiscalPropria n, OpcoesFaturamento opFat, EmpresaContabilidade empCont) throws ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound, ExceptionCalculoPisCofins, ExceptionCalculoIPI {
		new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), n.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), opFat, n.getDataEmissaoNota(), empCont);
		CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(n);
		gerarLivrosFiscais(n);
		getObservacoesNotaPropria(n);
	}

	/**
	 * Replaces the invoice's fiscal books with a summary built from the items, the current books,
	 * the document model and the situation.
	 */
	private static void gerarLivrosFiscais(NotaFiscalPropria n) {
		n.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), n.getLivrosFiscais(),n.getModeloDocFiscal(), n.getSituacaoDocumento()));
	}

	/**
	 * Ensures a book entry exists and is linked both ways, chooses the CFOP, copies incidences and
	 * modalities from the fiscal model, copies product rates and reductions, resolves IPI and ICMS
	 * rates and sets accounts. The item needs a fiscal model with ICMS, IPI and PIS/COFINS parts,
	 * as these are read directly.
	 */
	static void findAndSetAliquotasCont(ItemNotaFiscalPropria i, NaturezaOperacao nat, Empresa emp, UnidadeFatCliente unid) throws ExceptionService, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {
		ItemNotaLivroFiscal il = i.getItemNotaLivroFiscal();
		// The entry is created only when absent, so running this again on the same item reuses and
		// overwrites it.
		if(il==null){
			il = new ItemNotaLivroFiscal();
			il.setItemNotaFiscalPropria(i);
			i.setItemNotaLivroFiscal(il);
		}
		Cfop cfop = null;
		// A direction of 1 takes the outgoing CFOP lookup; any other value takes the incoming one,
		// both keyed on company state, client state and fiscal model.
		if(nat.getEntradaSaida()==1)
			cfop = CoreUtilityFactory.getUtilityCFOP().findCfopSaida(emp.getPessoa().getEndereco().getCidade().getUf(), unid.getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal());
		else
			cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(emp.getPessoa().getEndereco().getCidade().getUf(), unid.getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal());
		il.setCfop(cfop);
		if(i.getModeloFiscal() != null)
			i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
		i.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
		i.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
		// The product's IPI class is the default; the fiscal model's class replaces it when set.
		i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
		if(i.getModeloFiscal()!=null && i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi()!=null)
			i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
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
		// The fiscal model's ICMS base reduction wins only when above zero: product 10 with model
		// 0 keeps 10, with model 20 gives 20.
		il.setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
		if (i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0)
			il.setPercReducaoBCIcms(i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
		il.setAliquotaICMSSimples(emp.getEmpresaDados().getAliquotaICMSSimples());
		// IPI rate type 1 takes the product rate, type 2 the fiscal model rate, and any other type
		// leaves 0.0.
		Double aliquotaIpi = 0.0;
		if(i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi() == 1)
			aliquotaIpi = i.getProduto().getAliquotaIpi();
		else if(i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi() == 2)
			aliquotaIpi = i.getModeloFiscal().getModeloFiscalIpi().getAliquotaIpi();
		il.setAliquotaIpi(aliquotaIpi);
		if(i.getModeloFiscal() != null){
			double alICMS = 0.0;
			// Type 2 uses the fiscal model's fixed ICMS rate; any other type resolves it by state,
			// the product rate inside one state or the interstate table otherwise.
			if(i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2)
				alICMS = i.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
			else
				alICMS = getAliquotaICMS(emp.getPessoa().getEndereco().getCidade().getUf(),unid.getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getProduto());
			il.setAliquotaIcms(alICMS);
		}
		// Accounts are set last, with the client of the billing unit as the debit fallback.
		findAndSetPcContabilGerencial(i, unid.getCliente());
	}

	/**
	 * A null invoice is created with defaults (payment means, current timestamps, series, active
	 * emission period, document model, emission type and purpose 1, print format, NFe version and
	 * access-key code). In both cases company, client unit, transport, indicators, series, payment
	 * condition, Suframa flag and nature are then overwritten from the inputs.
	 */
	static NotaFiscalPropria newNotaFiscalPropria(NotaFiscalPropria n, UnidadeFatCliente unidadeFatCliente,Empresa empresa, NaturezaOperacao nat, OpcoesFaturamento opFat, OpcoesFinanceiras opFin) throws ExceptionService {
		if(n==null){
			n = new NotaFiscalPropria();
			n.setMeioPagamento(opFin.getMeioPagamento());
			n.setDataCadastro(new Date());
			n.setDataEntradaSaida(new Date());
			n.setHoraEmissao(new Date());
			n.setHoraEntradaSaida(new Date());
			n.setSerie(nat.getSerie());
			n.setPeriodoEmissaoNFe(getPeriodoEmissaoNfe(empresa));
			n.setModeloDocFiscal(nat.getModeloDocFiscal());
			n.setTipoEmissao((short) 1);
			n.setFinalidadeEmissao((short) 1);
			n.setFormatoImpressao(opFat.getTipoImpressao());
			n.setVersaoNfe(opFat.getVersaoNFe());
			// The access-key code is derived from the version, so the version must be set on the
			// line before.
			n.setCodChaveAcesso(getCodChaveAcesso(n.getVersaoNfe()));
		}
		
		n.setEmpresa(empresa);
		n.setUnidadeFatCliente(unidadeFatCliente);
		n.setNumeroNotaInf(n.getNumeroNota());
		
		// Each call replaces the transport data; freight type and carrier come from the client's
		// billing settings.
		n.setDadosTransNfPropria(new DadosTransNfPropria());
		n.getDadosTransNfPropria().setNotaFiscalPropria(n);
		n.getDadosTransNfPropria().setTipoFrete(n.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
		n.getDadosTransNfPropria().setTransportador(n.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
		// Presence indicator 9 and final-consumer indicator 0 are fixed here; calcImpostos later
		// passes the final-consumer indicator to the tax calculation.
		n.setIndicadorPresencaConsumidor((short) 9);
		n.setIndicadorConsumidorFinal((short) 0);
		
		n.setContribuinteEstado(
				n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
		
		// Setting the series again makes an existing invoice take the series of the current
		// nature.
		n.setSerie(nat.getSerie());
		n.setCondicaoPagamento(unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento());
		n.setIndicadorEmitente((short) 0);
		n.setFaturadoSuframa(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
		n.setNaturezaOperacao(nat);
		return n;
	}

	/**
	 * Accounting observations must be set first, because setObservacoesFisco appends to the list
	 * they leave on the invoice.
	 */
	private static void getObservacoesNotaPropria(NotaFiscalPropria vo) {
		setObservacoesCont(vo);
		setObservacoesFisco(vo);
	}

	/**
	 * Collects the observations of every item's fiscal model, skipping items without one;
	 * duplicates are found by equals on ObsFaturamento, so one observation shared by three items
	 * is added once. The result replaces the invoice's list.
	 */
	private static void setObservacoesCont(NotaFiscalPropria vo) {
		List<ObservacaoNotaPropria> toAdd = new ArrayList<ObservacaoNotaPropria>();
		for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
			if(i.getModeloFiscal()!=null){
				for (ObsFaturamento obs : i.getModeloFiscal().getObservacoes()) {
					boolean achou = false;
					for (ObservacaoNotaPropria obsNota : toAdd) {
						if(obsNota.getObsFaturamento().equals(obs)){
							achou = true;
							break;
						}
					}
					if(!achou){
						ObservacaoNotaPropria os = new ObservacaoNotaPropria();
						os.setObsFaturamento(obs);
						os.setConteudo(obs.getObservacao());
						os.setNotaFiscalPropria(vo);
						toAdd.add(os);
					}
				}
			}
		}
		vo.setObservacaoNota(toAdd);
	}
	
	/**
	 * Uses the fiscal models' observations for the tax authority; duplicates are only checked
	 * within this list, so an observation in both lists appears twice.
	 */
	private static void setObservacoesFisco(NotaFiscalPropria vo) {
		List<ObservacaoNotaPropria> toAdd = new ArrayList<ObservacaoNotaPropria>();
		for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
			if(i.getModeloFiscal()!=null){
				for (ObsFaturamento obs : i.getModeloFiscal().getObservacoesIntFisco()) {
					boolean achou = false;
					for (ObservacaoNotaPropria obsNota : toAdd) {
						if(obsNota.getObsFaturamento().equals(obs)){
							achou = true;
							break;
						}
					}
					if(!achou){
						ObservacaoNotaPropria os = new ObservacaoNotaPropria();
						os.setObsFaturamento(obs);
						os.setConteudo(obs.getObservacao());
						os.setNotaFiscalPropria(vo);
						toAdd.add(os);
					}
				}
			}
		}
		// Appends the fisco observations after those set by setObservacoesCont.
		List<ObservacaoNotaPropria> todas = new ArrayList<ObservacaoNotaPropria>(vo.getObservacaoNota());
		todas.addAll(toAdd);
		vo.setObservacaoNota(todas);
	}

	/**
	 * Adds a volume only when the billing options have packaging. Net weight sums (unit weight +
	 * packaging weight) × quantity: items of 2+0.5 kg × 4 and 1+0 kg × 3 give 13 kg; packaging of
	 * 2 kg makes gross 15 kg. Each call appends another volume numbered 1.
	 */
	static void createVolumes(NotaFiscalPropria nf, OpcoesFaturamento opFat) {
		double peso = 0.0;
		if(opFat.getEmbalagem()!=null){
			for(ItemNotaFiscalPropria item : nf.getItensNotaPropria()){
				peso+=(item.getProduto().getPesoUnitario() + item.getProduto().getPesoEmbalagem()) * item.getQuantidadeTotal(); 
			}
			VolumeNFe v = new VolumeNFe();
			v.setEmbalagem(opFat.getEmbalagem());
			v.setNumeroVolume(1L);
			v.setPesoBruto(peso + v.getEmbalagem().getPeso());
			v.setPesoLiquido(peso);
			v.setQuantidade(1);
			v.setNotaFiscalPropria(nf);
			nf.getVolumes().add(v);
		}
	}
}
