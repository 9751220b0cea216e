/*
 * Saves collection slips (boletos) for titles and turns them into printable reports.
 * salvarBoletoTitulo and salvarEGerarBoletoTitulo run the same save loop. Titles that already have
 * an active boleto are skipped. Each other boleto is saved active, flushed, given a barcode and
 * saved again, while failures are saved inactive and listed in an error message.
 * salvarEGerarBoletoTitulo then passes only the saved boletos to gerarBoletoTitulo, which groups
 * them by the print BI of each carteira and asks the BI service for one DataOutput per group.
 */
package selverio.service.impl.boletotitulo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Empresa;
import selverio.model.vo.Titulo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jboleto.JBoletoBean;

/**
 * Holds no per-call state: every method reads its inputs from the CoreRequestContext and persists
 * through the static CoreService and DAO helpers.
 */
public class ServiceBoletoTitulo extends CoreService {

	private static Logger logger = Logger.getLogger(ServiceBoletoTitulo.class);

	/**
	 * The values equal the names of the public methods below, matching the string-named operation
	 * style of the execute(cq, "gerarConverterFormatoImpBI") call.
	 */
	public static final String SALVAR_E_GERAR_BOLETO_TITULO = "salvarEGerarBoletoTitulo";
	public static final String SALVAR_BOLETO_TITULO = "salvarBoletoTitulo";
	public static final String GERAR_BOLETO_TITULO = "gerarBoletoTitulo";

	/**
	 * Salva os boletos com o codigo de barras gerado e em seguida gera a impressao dos boletos salvos.
	 * Boletos que falharem na geracao do codigo de barras sao salvos como inativos.
	 * 
	 * @param r
	 *            contexto com os boletos, usuario, empresa e tipoNumero
	 * @throws ExceptionService
	 */
	@SuppressWarnings("unchecked")
	public HashMap salvarEGerarBoletoTitulo(CoreRequestContext r) throws ExceptionService {
		// Expects a list of BoletoTitulo under "boletos"; tipoNumero is only forwarded to barcode
		// generation, while usuario and empresa are only needed for the report step.
		List<BoletoTitulo> boletosTitulos = (List<BoletoTitulo>) r.getAttribute("boletos");
		Usuario usuario = (Usuario) r.getAttribute("usuario");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Short tipoNumero = (Short) r.getAttribute("tipoNumero");

		List<BoletoTitulo> boletos = new ArrayList<BoletoTitulo>();
		StringBuilder sb = new StringBuilder();
		// The message starts with the fixed header and gets each failed title's identifier plus ",
		// " appended, so failures on titles 10 and 12 end it with "Titulos: 10, 12, "; it is
		// returned only if criado becomes false.
		sb.append(getMessageErro());
		Boolean criado = true;
		for (Object o : boletosTitulos) {
			BoletoTitulo bb = (BoletoTitulo) o;
			Titulo t = bb.getTitulo();
			// verificarExistTitulo returns true when the title has no active boleto yet, so a
			// title that already has one is not saved and is reported in the error message.
			if (verificarExistTitulo(t)) {
				try {
					// Marked active before the first save so the new record becomes the title's
					// active boleto.
					bb.setAtivo((short) 1);
					bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					// Grava o boleto no banco antes de gerar o código de barras
					CoreBdUtil.getInstance().getSession().flush();
					// The barcode is computed from the already persisted boleto and then stored by
					// a second save; only boletos that get this far go into the returned list.
					bb.setCodigoBarras(CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(bb, tipoNumero));
					bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					boletos.add(bb);

				} catch (ExceptionService | ExceptionGeracaoTitulos ex) {
					logger.error(ex.getMessage());
					// On a save or barcode failure the boleto is still kept but saved as inactive,
					// so verificarExistTitulo does not count it as the title's active boleto on a
					// later attempt; a failure of this fallback save is only logged.
					bb.setAtivo((short) 0);
					try {
						bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					} catch (ExceptionService ex1) {
						logger.error(ex.getMessage());
					}
					criado = false;
					sb.append(t.getIdentificador());
					sb.append(", ");
					continue;
				}
			} else {
				criado = false;
				sb.append(t.getIdentificador());
				sb.append(", ");
			}
		}

		// BOLETOS_ERROS is present only when something failed, and BOLETOS and BOLETOS_CORRETOS
		// only when at least one boleto was saved; an empty input list yields an empty map.
		HashMap retorno = new HashMap();
		if (!criado)
			retorno.put("BOLETOS_ERROS", sb.toString());
		if (boletos != null && !boletos.isEmpty()) {
			// Replaces the caller's "boletos" attribute with the successfully saved boletos only,
			// so the reports cover just those; tipoNumero is still in r from the caller.
			r.setAttribute("boletos", boletos);
			r.setAttribute("usuario", usuario);
			r.setAttribute("empresa", empresa);
			// An exception from report generation propagates out of this method after the boletos
			// have already been saved.
			List<DataOutput> data = gerarBoletoTitulo(r);
			retorno.put("BOLETOS_CORRETOS", data);
			retorno.put("BOLETOS", boletos);
		}

		return retorno;
	}
	
	/**
	 * Runs the same save loop as salvarEGerarBoletoTitulo but generates no reports, so usuario and
	 * empresa are not read and BOLETOS_CORRETOS is never set.
	 */
	@SuppressWarnings("unchecked")
	public HashMap salvarBoletoTitulo(CoreRequestContext r) throws ExceptionService {
		List<BoletoTitulo> boletosTitulos = (List<BoletoTitulo>) r.getAttribute("boletos");
		Short tipoNumero = (Short) r.getAttribute("tipoNumero");

		List<BoletoTitulo> boletos = new ArrayList<BoletoTitulo>();
		StringBuilder sb = new StringBuilder();
		sb.append(getMessageErro());
		Boolean criado = true;
		for (Object o : boletosTitulos) {
			BoletoTitulo bb = (BoletoTitulo) o;
			Titulo t = bb.getTitulo();
			if (verificarExistTitulo(t)) {
				try {
					bb.setAtivo((short) 1);
					bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					// Grava o boleto no banco antes de gerar o código de barras
					CoreBdUtil.getInstance().getSession().flush();
					bb.setCodigoBarras(CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(bb, tipoNumero));
					bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					boletos.add(bb);

				} catch (ExceptionService | ExceptionGeracaoTitulos ex) {
					logger.error(ex.getMessage());
					bb.setAtivo((short) 0);
					try {
						bb = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), bb);
					} catch (ExceptionService ex1) {
						logger.error(ex.getMessage());
					}
					criado = false;
					sb.append(t.getIdentificador());
					sb.append(", ");
					continue;
				}
			} else {
				criado = false;
				sb.append(t.getIdentificador());
				sb.append(", ");
			}
		}

		HashMap retorno = new HashMap();
		if (!criado)
			retorno.put("BOLETOS_ERROS", sb.toString());
		if (boletos != null && !boletos.isEmpty()) {
			retorno.put("BOLETOS", boletos);
		}

		return retorno;
	}

	/**
	 * Searches for BoletoTitulo records of this title with ativo = 1 and returns true only when
	 * there are none, meaning a new boleto may be created for it.
	 */
	private boolean verificarExistTitulo(Titulo titulo) throws ExceptionService {
		BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
		b.and().equal("titulo", titulo);
		b.and().equal("ativo", (short) 1);

		List<BoletoTitulo> listBoleto = CoreService.executeSearch(b);
		if (listBoleto == null || listBoleto.isEmpty())
			return true;
		else
			return false;
	}

	@SuppressWarnings("unchecked")
	public List<DataOutput> gerarBoletoTitulo(CoreRequestContext r) throws ExceptionService {

		// tipoNumero is forwarded to gerarBoletoBI for each boleto.
		List<BoletoTitulo> listBoletoTitulo = (List<BoletoTitulo>) r.getAttribute("boletos");
		Usuario usuario = (Usuario) r.getAttribute("usuario");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Short tipoNumero = (Short) r.getAttribute("tipoNumero");

		List<BusinessIntelligence> listBIBoletos = new ArrayList<BusinessIntelligence>();
		List<HashMap> aux = new ArrayList<HashMap>();
		List<BoletoTitulo> boletos = new ArrayList<BoletoTitulo>();
		List<DataOutput> listDataOutput = new ArrayList<DataOutput>();

		// A null or empty "boletos" list throws ExceptionService instead of returning an empty
		// list.
		if (listBoletoTitulo != null && !listBoletoTitulo.isEmpty()) {
			// Separar os bis de acordo com boleto que vieram na lista
			for (BoletoTitulo b : listBoletoTitulo) {
				// Collects the distinct print BIs (compared with equals) in order of first
				// appearance; boletos whose BIs are A, B, A give [A, B] and later two DataOutputs.
				if (!listBIBoletos.contains(b.getCarteiraCobranca().getBiVincCarteiraCobranca()))
					listBIBoletos.add(b.getCarteiraCobranca().getBiVincCarteiraCobranca());
			}
			// Listar todos os boletos referentes aos seus respectivos Bis para geração diferente em cada BI
			for (BusinessIntelligence bi : listBIBoletos) {
				boletos = new ArrayList<BoletoTitulo>();
				HashMap hs = new HashMap();
				hs.put("bi", bi);
				// The first pass over the BIs already checks every boleto, so a carteira lacking
				// either the print BI or the mass-mailing BI aborts the whole call before any
				// report is generated.
				for (BoletoTitulo bol : listBoletoTitulo) {
					if (bol.getCarteiraCobranca().getBiVincCarteiraCobranca() == null)
						throw new ExceptionService("A Carteira de Cobrança " + bol.getCarteiraCobranca().toString() + " não possui nenhum BI de impressão de Boleto vinculado!");
					if (bol.getCarteiraCobranca().getBiVincCartCobEnvioMassa() == null)
						throw new ExceptionService("A Carteira de Cobrança " + bol.getCarteiraCobranca().toString() + " não possui nenhum BI de impressão de Boleto Envio em Massa vinculado!");
					// A boleto joins the group whose BI equals its carteira's print BI; the
					// mass-mailing BI is only checked for presence here.
					if (bi.equals(bol.getCarteiraCobranca().getBiVincCarteiraCobranca()))
						boletos.add(bol);
				}
				hs.put("boletos", boletos);
				aux.add(hs);
			}

			try {
				// Gerar o Jasper para cada BI diferente
				for (HashMap hs : aux) {
					BusinessIntelligence bi = (BusinessIntelligence) hs.get("bi");
					List<BoletoTitulo> boletoPorBanco = (List<BoletoTitulo>) hs.get("boletos");
					List<JBoletoBean> listJBoletoBean = new ArrayList<JBoletoBean>();

					for (BoletoTitulo b : boletoPorBanco) {
						JBoletoBean j = CoreUtilityFactory.getUtilityBoleto().gerarBoletoBI(b, tipoNumero);
						listJBoletoBean.add(j);
					}

					// One report per BI group, added in the same order as listBIBoletos.
					listDataOutput.add(gerarJasperBoleto(listJBoletoBean, bi, empresa, usuario));
				}
				return listDataOutput;
			} catch (ExceptionGeracaoTitulos ex) {
				logger.error(ex.getMessage());
				throw new ExceptionService("Erro ao gerar os Boletos de Cobrança.\n" + ex.getMessage());
			}
		} else
			throw new ExceptionService("Pesquisa ao menos um boleto de cobrança!");
	}

	/**
	 * Passes the flattened boleto data as the LIST_BOLETO entry of outrosParametros, with the
	 * fixed format code 30, to the BI service's gerarConverterFormatoImpBI operation and returns
	 * its DataOutput.
	 */
	private DataOutput gerarJasperBoleto(List<JBoletoBean> listJBoletoBean, BusinessIntelligence bi, Empresa empresa, Usuario usuario) throws ExceptionService {
		HashMap h = new HashMap();
		h.put("LIST_BOLETO", getDadosBoleto(listJBoletoBean));

		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("businessIntelligence", bi);
		cq.setAttribute("empresa", empresa);
		cq.setAttribute("usuario", usuario);
		cq.setAttribute("formato", new Short("30"));
		cq.setAttribute("outrosParametros", h);

		DataOutput out = (DataOutput) CoreServiceFactory.getServiceBusinessIntelligence2().execute(cq, "gerarConverterFormatoImpBI");

		return out;
	}

	/**
	 * Header of the BOLETOS_ERROS message, shared by both failure cases: a title that already has
	 * an active boleto, and a boleto saved inactive after a barcode failure.
	 */
	private String getMessageErro() {
		return "Alguns boletos não foram criados por já existirem boletos ativos ou foram criados como inativos e não geraram códigos de barras, "
				+ "pois a carteira de cobrança do título não permite essa operação! \n Titulos: ";
	}

	/**
	 * Builds one map per JBoletoBean, in list order, with keys that mostly repeat the getter's
	 * property name.
	 */
	private Object getDadosBoleto(List<JBoletoBean> listJBoletoBean) {
		List<HashMap> lista = new ArrayList<HashMap>();
		for (JBoletoBean j : listJBoletoBean) {
			HashMap h = new HashMap();
			h.put("agencia", j.getAgencia());
			h.put("aceite", j.getAceite());
			h.put("acrescimo", j.getAcrescimo());
			h.put("agenciaCodCedenteFormato", j.getAgenciaCodCedenteFormato());
			h.put("bairroCedente", j.getBairroCedente());
			h.put("bairroSacado", j.getBairroSacado());
			h.put("caminho", j.getCaminho());
			h.put("carteira", j.getCarteira());
			h.put("cedente", j.getCedente());
			h.put("cepSacado", j.getCepSacado());
			h.put("cepCedente", j.getCepCedente());
			h.put("cidadeCedente", j.getCidadeCedente());
			h.put("cidadeSacado", j.getCidadeSacado());
			h.put("codCedenteBB", j.getCodCedenteBB());
			h.put("codCliente", j.getCodCliente());
			h.put("codigoBarras", j.getCodigoBarras());
			h.put("codigoFornecidoAgencia", j.getCodigoFornecidoAgencia());
			h.put("codigoOperacao", j.getCodigoOperacao());
			h.put("contaCorrente", j.getContaCorrente());
			h.put("cpfCedente", j.getCpfCedente());
			h.put("cpfSacado", j.getCpfSacado());
			h.put("dataDocumento", j.getDataDocumento());
			h.put("dataProcessamento", j.getDataProcessamento());
			h.put("dataVencimento", j.getDataVencimento());
			h.put("dvContaCorrente", j.getDvContaCorrente());
			h.put("dvAgencia", j.getDvAgencia());
			h.put("dvCodigoFornecidoAgencia", j.getDvCodigoFornecidoAgencia());
			h.put("dvNossoNumero", j.getDvNossoNumero());
			h.put("enderecoCedente", j.getEnderecoCedente());
			h.put("enderecoSacado", j.getEnderecoSacado());
			h.put("enderecoCodBar", j.getEnderecoCodBar());
			h.put("especieDocumento", j.getEspecieDocumento());
			h.put("fatorVencimento", j.getFatorVencimento());
			h.put("ios", j.getIos());
			// getIos() and getIOS() are both copied, under "ios" and "IOS"; map keys are
			// case-sensitive, so the two entries stay apart.
			h.put("IOS", j.getIOS());
			h.put("instrucao1", j.getInstrucao1());
			h.put("instrucao2", j.getInstrucao2());
			h.put("instrucao3", j.getInstrucao3());
			h.put("instrucao4", j.getInstrucao4());
			h.put("instrucao5", j.getInstrucao5());
			h.put("imagemMarketing", j.getImagemMarketing());
			h.put("linhaDigitavel", j.getLinhaDigitavel());
			h.put("localPagamento", j.getLocalPagamento());
			h.put("localPagamento2", j.getLocalPagamento2());
			h.put("modalidadeCobranca", j.getModalidadeCobranca());
			h.put("moeda", j.getMoeda());
			h.put("numConvenio", j.getNumConvenio());
			h.put("nossoNumero", j.getNossoNumero());
			h.put("nrBanco", j.getNrBanco());
			h.put("nomeSacado", j.getNomeSacado());
			h.put("noDocumento", j.getNoDocumento());
			h.put("nossoNumeroCedente", j.getNossoNumeroCedente());
			h.put("nossoNumeroFormato", j.getNossoNumeroFormato());
			h.put("numeroCedente", j.getNumeroCedente());
			h.put("numeroParcela", j.getNumeroParcela());
			h.put("numeroSacado", j.getNumeroSacado());
			h.put("qtdMoeda", j.getQtdMoeda());
			h.put("tipoSaida", j.getTipoSaida());
			h.put("tituloBoletoHtml", j.getTituloBoletoHtml());
			h.put("ufCedente", j.getUfCedente());
			h.put("ufSacado", j.getUfSacado());
			h.put("valorDescontos", j.getValorDescontos());
			h.put("valorBoleto", j.getValorBoleto());
			h.put("valorMoeda", j.getValorMoeda());
			h.put("valorTitulo", j.getValorTitulo());
			// Here the key differs from the getter: "juros" holds getValorJuros().
			h.put("juros", j.getValorJuros());
			h.put("valorCobrado", j.getValorCobrado());
			lista.add(h);
		}
		return lista;
	}

}
