/*
 * Builds or refreshes the RPS service-invoice record for a contract-billing item. getRpsMensal and
 * getRpsVendas each choose the item's existing RPS, the client's billing service and an amount,
 * then hand off to getRps. getRps copies rates and settings from the service's model and looks up
 * the document situation and the NFS-e web-service address through the service layer. It then
 * attaches a single service item carrying the amount, runs the fiscal tax calculation on the
 * record, and requires an active email on the client's first financial responsible.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cidade;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.EnderecoWebServNFSe;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;
import selverio.model.vo.ItemServicoRPSRPS;
import selverio.model.vo.NaturezaOperacaoRps;
import selverio.model.vo.OpcoesFaturamentoNFSe;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.RegimeEspecialTributacaoRPS;
import selverio.model.vo.Rps;
import selverio.model.vo.ServicoRPS;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.UnidadeFatTomPrestRPS;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

class UtilGerarRPS {

	public Rps getRpsMensal(ItemGrupoApuracaoVlrContSistemas ig, CondicoesPagamento cd, NaturezaOperacaoRps nat, Empresa emp, Short modoArredondamento, RegimeEspecialTributacaoRPS regimeEspecialTributacao, OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) throws ExceptionCalculoPisCofins, ExceptionService {
		// The monthly amount is the monthly value plus other services, e.g. 100 + 20 = 120; when
		// InfValorFatMensal is 1 the informed amount replaces that sum, so an informed 90 yields
		// 90.
		double valor = ig.getValorMensal() + ig.getValorOutrosServicos();
		if (ig.getInfValorFatMensal() != null && ig.getInfValorFatMensal().shortValue() == 1)
			valor = ig.getValorFatMensInf().doubleValue();
		return getRps(ig.getRpsMensal(), ig, cd, nat, emp, ig.getClienteFinancContSistemas().getServicoRpsFatManut(), valor, modoArredondamento, regimeEspecialTributacao, opcoesFaturamentoNFSe);
	}

	public Rps getRpsVendas(ItemGrupoApuracaoVlrContSistemas ig, CondicoesPagamento cd, NaturezaOperacaoRps nat, Empresa emp, Short modoArredondamento,
			RegimeEspecialTributacaoRPS regimeEspecialTributacao,
			OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) throws ExceptionCalculoPisCofins, ExceptionService {
		// Sales billing uses the item's sales RPS and the client's sales billing service, and
		// takes the sales value unchanged.
		return getRps(ig.getRpsVenda(), ig, cd, nat, emp, ig.getClienteFinancContSistemas().getServicoRpsFatVenda(), ig.getValorVenda(), modoArredondamento, regimeEspecialTributacao, opcoesFaturamentoNFSe);
	}

	/**
	 * Reuses r when given, otherwise creates a new RPS; regime and rounding mode are set only on a
	 * new record, so an existing one keeps its own, while every other field set below is
	 * overwritten on each call.
	 */
	public Rps getRps(Rps r, ItemGrupoApuracaoVlrContSistemas ig, CondicoesPagamento cd, NaturezaOperacaoRps nat, Empresa emp, ServicoRPS serv, Double valor, Short modoArredondamento, RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS, OpcoesFaturamentoNFSe opcoesFaturamentoNFse) throws ExceptionCalculoPisCofins, ExceptionService {
		if (r == null) {
			r = new Rps();
			r.setRegimeEspTributacao(regimeEspecialTributacaoRPS);
			r.setModoArredondamento(modoArredondamento);
		}
		// Status goes back to 1 on every call, including when an existing RPS is refilled.
		r.setStatus(Short.valueOf((short) 1));
		ClienteFinancContSistemas cl = ig.getClienteFinancContSistemas();

		r.setRegimeEspecialRecol(Short.valueOf((short) 0));
		r.setAliquotaCofins(serv.getModeloRPS().getAliquotaCofins());
		r.setAliquotaContSoc(serv.getModeloRPS().getAliquotaCSLL());
		r.setAliquotaInss(serv.getModeloRPS().getAliquotaINSS());
		r.setAliquotaIr(serv.getModeloRPS().getAliquotaIRRF());
		r.setAliquotaIss(serv.getModeloRPS().getAliquotaISS());
		r.setAliquotaOutros(serv.getModeloRPS().getAliquotaOutros());
		r.setAliquotaPis(serv.getModeloRPS().getAliquotaPis());
		// Registration, issue date and issue time all take the current moment, and the
		// service-execution date copies the issue date.
		r.setDataCadastro(new Date());
		r.setDataEmissao(new Date());
		r.setHoraEmissao(new Date());
		r.setDataExecucaoServico(r.getDataEmissao());
		r.setDestinatario(cl.getClienteContSistemas().getTomadorPrestadorRps().getPessoa());
		r.setDiscriminacao(serv.getDiscriminacao());
		r.setCondicoesPagamento(cd);
		r.setEmpresa(emp);

		// The web-service address depends on the issuing company's city together with the billing
		// options.
		r.setEnderecoWebServ(getEnderecoWebService(emp.getPessoa().getEndereco().getCidade(), opcoesFaturamentoNFse));
		r.setEntradaSaida(serv.getModeloRPS().getEntradaSaida());
		if (serv.getModeloRPS() == null)
			throw new ExceptionService("Não foi informado modelo de faturamento de serviços para o cliente " + cl.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
		r.setEntradaSaida(serv.getModeloRPS().getEntradaSaida());
		r.setModeloRps(serv.getModeloRPS());
		r.setServicoRPS(serv);
		r.setCnae(serv.getModeloRPS().getCnae());
		r.setCodigoTributacaoServ(serv.getModeloRPS().getCodigoTributacaoServ());
		r.setTaxaTributacaoFederal(serv.getGrupoServicoRPS().getTaxaFederal());
		r.setTaxaTributacaoMunicipal(serv.getGrupoServicoRPS().getTaxaMunicipal());
		r.setNaturezaOperacaoRps(nat);
		r.setSerie(serv.getModeloRPS().getSerie());
		// The document situation is fetched fresh on each call, always with code 00.
		r.setSituacaoDocumento(getSituacaoDocumento());
		r.setValorUnitario(valor);
		r.setTipoRps(serv.getModeloRPS().getTipoRps());
		// The taking unit must be set before getTipoISS, which reads it to decide the ISS type.
		r.setUnidadeTomPrestRPS(getUnidadeFatPrestadorServ(ig));
		r.setTipoIss(getTipoISS(r));
		r.setTipoPis(serv.getModeloRPS().getTipoPis());
		r.setTipoCofins(serv.getModeloRPS().getTipoCofins());
		r.setGerarFinanceiro(r.getModeloRps().getGerarFinanceiro());
		// A single item built from the billing options' default service item holds the whole unit
		// value; the list replaces any items the RPS already had.
		ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(opcoesFaturamentoNFse.getItemServicoRPSPadrao());
		item.setValor(r.getValorUnitario());
		item.setRps(r);
		r.setItensRps(Arrays.asList(new ItemServicoRPSRPS[] { item }));
		// The tax calculation runs only after rates, ISS type, PIS/COFINS types and the item are
		// in place, so it works on the values filled above.
		CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
		// Only the first financial responsible is used for the email; an empty list or a missing
		// or blank active email stops generation with an exception.
		if (ig.getClienteFinancContSistemas().getClienteContSistemas().getResponsaveisFinanceiros().isEmpty())
			throw new ExceptionService("Informe ao menos um responsável financeiro para " + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
		r.setEmail(getEmailAtivo(ig.getClienteFinancContSistemas().getClienteContSistemas().getResponsaveisFinanceiros().get(0)));
		if (r.getEmail() == null || r.getEmail().trim().length() == 0)
			throw new ExceptionService("Informe o email ativo para " + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
		r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
		PlanoConta planoDeb = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContaDebitoRPS(r.getModeloRps(), r.getUnidadeTomPrestRPS());
		PlanoConta planoCred = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContaDebitoRPS(r.getModeloRps(), r.getUnidadeTomPrestRPS());
		r.setPlanoContaCred(planoCred);
		r.setPlanoContaDeb(planoDeb);
		return r;
	}

	/**
	 * Asks the situation service for the document situation whose codigo attribute is 00.
	 */
	private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("codigo", "00");
		return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
	}

	/**
	 * Always takes the first billing unit of the client's taker; an empty unit list makes
	 * List.get(0) throw IndexOutOfBoundsException.
	 */
	private UnidadeFatTomPrestRPS getUnidadeFatPrestadorServ(ItemGrupoApuracaoVlrContSistemas r) {
		return r.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getUnidadesFat().get(0);
	}

	private EnderecoWebServNFSe getEnderecoWebService(Cidade cidade, OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("cidade", cidade);
		cq.setAttribute("opcoesFaturamentoNFSe", opcoesFaturamentoNFSe);
		return (EnderecoWebServNFSe) CoreServiceFactory.getServiceRPS().findEnderecoWebserviceCidade(cq);
	}

	/**
	 * Returns the address of the first email flagged ativo = 1 in the person's email collection
	 * order, or null when none is flagged, which getRps then rejects.
	 */
	private String getEmailAtivo(Pessoa pes) {
		for (Iterator localIterator = pes.getComplemento().getEmails().iterator(); localIterator.hasNext();) {
			EmailPessoa em = (EmailPessoa) localIterator.next();
			if (em.getAtivo() != null && em.getAtivo().shortValue() == 1)
				return em.getEmail();
		}
		return null;
	}

	/**
	 * The taker's own ISS type wins only when it is 0 or 1; any other value, or no unit, falls
	 * back to the model's ISS type, e.g. a taker value of 2 yields the model's value.
	 */
	private Short getTipoISS(Rps r) {
		if (r.getUnidadeTomPrestRPS() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 0)
			return Short.valueOf((short) 0);
		if (r.getUnidadeTomPrestRPS() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 1)
			return Short.valueOf((short) 1);
		return r.getServicoRPS().getModeloRPS().getTipoIss();
	}
}
