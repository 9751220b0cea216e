/*
 * Builds unsigned NF-e 3.10 XML with JDOM and declares the SEFAZ web-service calls, each of which
 * throws the NFeException built by semComunicacao. getInfNFe assembles one infNFe from a note. It
 * loads the company's OpcoesFaturamento to set the environment and calls getChave for the access
 * key, from which it slices cNF and cDV back out. getImposto and getPisCofins build each item's
 * tax groups. The three public generators wrap infNFe or event elements in their root element and
 * serialize them with escrever. The lot variants read their notes or events through the current
 * Hibernate session.
 */
package selverio.service.impl.nfesefaz.versao310;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import nfe.exception.NFeException;
import nfe.versao310.services.NFeConsRetRecepcaoLote;
import nfe.versao310.services.NFeConsultaCadastro;
import nfe.versao310.services.NFeConsultaDpec;
import nfe.versao310.services.NFeConsultaNFe;
import nfe.versao310.services.NFeConsultaStatusServ;
import nfe.versao310.services.NFeDistribuicaoDFe;
import nfe.versao310.services.NFeDownloadNFe;
import nfe.versao310.services.NFeInutilizacao;
import nfe.versao310.services.NFeRecepcao;
import nfe.versao310.services.NFeRecepcaoEventos;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConsultaNFeDest;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.EventoNFe;
import selverio.model.vo.InutilizacaoNumeracaoNFe;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.LoteEventosNFe;
import selverio.model.vo.LoteFaturamentoNFe;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Pais;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.RegimeTributario;
import selverio.model.vo.TipoEmissaoNFe;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.ValoresNfPropria;
import selverio.model.vo.Usuario;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The NF-e layout 3.10 operations of a company for a user. The XML without validity (unsigned,
 * for conference) of a note, a billing lot or an event lot is built here; every operation that
 * talks to the web services of the tax authority (SEFAZ) ends in NFeException, since this system
 * has no connection to them.
 */
public class UtilSefazNFe_V310 {

	/**
	 * Every element is created in this namespace, so the output declares it once, as the default
	 * namespace on the root.
	 */
	private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
	/**
	 * This version is written on enviNFe and infNFe; the event elements carry "1.00" instead.
	 */
	private static final String VERSAO = "3.10";

	/**
	 * Supplies the CNPJ of each infEvento; getInfNFe instead takes the issuer from the note's own
	 * company.
	 */
	private final Empresa empresa;
	private final Usuario usuario;

	private UtilSefazNFe_V310(Empresa empresa, Usuario usuario) {
		this.empresa = empresa;
		this.usuario = usuario;
	}

	/**
	 * Builds a new instance on each call; nothing is cached or shared between calls.
	 */
	public static UtilSefazNFe_V310 getInstance(Empresa empresa, Usuario usuario) {
		return new UtilSefazNFe_V310(empresa, usuario);
	}

	/**
	 * Only builds the exception; each service method throws the returned one, with the service
	 * name in its message.
	 */
	private NFeException semComunicacao(String servico) {
		return new NFeException("Serviço " + servico + " da SEFAZ indisponível: não há comunicação com os web services da NF-e neste ambiente.");
	}

	/**
	 * No argument is read, and the call always fails naming NfeStatusServico; the methods below
	 * follow the same pattern, each with its own service name.
	 */
	public NFeConsultaStatusServ.EncapsuledMessageRec consultaStatusServico(Short tpAmb, UnidadeFederativa uf, TipoEmissaoNFe tipoEmissao) throws NFeException {
		throw semComunicacao("NfeStatusServico");
	}

	public NFeRecepcao.EncapsuledMessageRec faturarLoteFaturamentoNormaScanSVC(LoteFaturamentoNFe lote) throws NFeException {
		throw semComunicacao("NfeAutorizacao");
	}

	public NFeRecepcao.EncapsuledMessageRec faturarLoteFaturamentoFSFSDA(LoteFaturamentoNFe lote) throws NFeException {
		throw semComunicacao("NfeAutorizacao (contingência FS/FS-DA)");
	}

	public NFeConsRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(LoteFaturamentoNFe lote) throws NFeException {
		throw semComunicacao("NfeRetAutorizacao");
	}

	public NFeConsultaNFe.EncapsuledMessageRec consultarStatusNFe(NotaFiscalPropria nf) throws NFeException {
		throw semComunicacao("NfeConsultaProtocolo");
	}

	public NFeConsultaDpec.EncapsuledMessageRec consultarStatusNFeDepec(NotaFiscalPropria nf) throws NFeException {
		throw semComunicacao("NfeConsultaDPEC");
	}

	public NFeRecepcaoEventos.EncapsuledMessageRec enviarLoteEventos(LoteEventosNFe loteEventos, LoteFaturamentoNFe loteFaturamento) throws NFeException {
		throw semComunicacao("RecepcaoEvento");
	}

	public NFeInutilizacao.EncapsuledMessageRec inutilizarNumNFe(InutilizacaoNumeracaoNFe inutilizacao) throws NFeException {
		throw semComunicacao("NfeInutilizacao");
	}

	public NFeConsultaCadastro.EncapsuledMessageRec consultaCadastro(String cpfCnpj, String inscEst, UnidadeFederativa uf, TipoEmissaoNFe tipo) throws NFeException {
		throw semComunicacao("CadConsultaCadastro");
	}

	public NFeDownloadNFe.EncapsuledMessageRec downloadXMLNFe(String chaveNFe, String cnpj) throws NFeException {
		throw semComunicacao("NfeDownloadNF");
	}

	public NFeDistribuicaoDFe.EncapsuledMessageRec consultaNfeEmitidas(ConsultaNFeDest consulta) throws NFeException {
		throw semComunicacao("NFeDistribuicaoDFe");
	}

	/**
	 * The NF-e of the note, unsigned: identification, issuer, recipient, items and totals.
	 */
	public String gerarArquivoNFeSemValidade(NotaFiscalPropria nf) throws NFeException {
		// The NFe root holds only the infNFe and is serialized as a document of its own.
		return escrever(new Element("NFe", NS).addContent(getInfNFe(nf)));
	}

	/**
	 * The batch to send (enviNFe) with the notes of the billing lot.
	 */
	public String gerarArquivoNFeSemValidade(LoteFaturamentoNFe lote) throws NFeException {
		// idLote is the lot's database identifier, and indSinc is always "0".
		Element enviNFe = new Element("enviNFe", NS).setAttribute("versao", VERSAO);
		enviNFe.addContent(texto("idLote", String.valueOf(lote.getIdentificador())));
		enviNFe.addContent(texto("indSinc", "0"));
		// Notes follow in ascending numeroNota; a lot with no notes gives enviNFe holding only
		// idLote and indSinc.
		List notas = CoreBdUtil.getInstance().getSession().createQuery(" from NotaFiscalPropria n where n.loteFaturamento = :lote order by n.numeroNota ")
				.setEntity("lote", lote).list();
		for (Object o : notas) {
			enviNFe.addContent(new Element("NFe", NS).addContent(getInfNFe((NotaFiscalPropria) o)));
		}
		return escrever(enviNFe);
	}

	/**
	 * The event batch to send (envEvento) with the events of the lot.
	 */
	public String gerarArquivoLoteEventosSemValidade(LoteEventosNFe lote) throws NFeException {
		Element envEvento = new Element("envEvento", NS).setAttribute("versao", "1.00");
		envEvento.addContent(texto("idLote", String.valueOf(lote.getIdentificador())));
		// Events are read in identifier order, and each one becomes one evento element.
		List eventos = CoreBdUtil.getInstance().getSession().createQuery(" from EventoNFe e where e.loteEventos = :lote order by e.identificador ")
				.setEntity("lote", lote).list();
		for (Object o : eventos) {
			EventoNFe e = (EventoNFe) o;
			Element inf = new Element("infEvento", NS);
			// The CNPJ comes from this instance's company, not from the event's note.
			inf.addContent(texto("CNPJ", numeros(empresa.getPessoa().getComplemento().getCnpj())));
			inf.addContent(texto("chNFe", e.getNotaFiscalPropria().getChaveNFE()));
			inf.addContent(texto("nSeqEvento", e.getNumSeqEvento()));
			envEvento.addContent(new Element("evento", NS).setAttribute("versao", "1.00").addContent(inf));
		}
		return escrever(envEvento);
	}

	/**
	 * The whole infNFe of layout 3.10 built from the note: ide, emit, dest with their addresses,
	 * one det per item with prod and imposto (ICMS, IPI, PIS, COFINS), total, transp and pag. Without
	 * a stored key the access key is composed from the note (random code codChaveAcesso, check
	 * digit modulo 11).
	 */
	private Element getInfNFe(NotaFiscalPropria nf) {
		Pessoa emitente = nf.getEmpresa().getPessoa();
		Endereco endEmit = emitente.getEndereco();
		// Without a billing unit there is no recipient, so the dest element is left out and idDest
		// becomes "1". Otherwise the unit's own person is used, and failing that its client's
		// person.
		Pessoa destinatario = nf.getUnidadeFatCliente() == null ? null
				: nf.getUnidadeFatCliente().getPessoa() != null ? nf.getUnidadeFatCliente().getPessoa() : nf.getUnidadeFatCliente().getCliente().getPessoa();
		// The defaults "55" and "1" feed both the key and ide, so the two always agree.
		String mod = nf.getModeloDocFiscal() != null && nf.getModeloDocFiscal().getCodigo() != null ? nf.getModeloDocFiscal().getCodigo() : "55";
		String tpEmis = nf.getTipoEmissao() != null ? nf.getTipoEmissao().toString() : "1";
		// The key is built before ide because cNF, cDV and the Id attribute ("NFe" followed by the
		// key) all come from it.
		String chave = getChave(nf, endEmit, emitente, mod, tpEmis);
		Element inf = new Element("infNFe", NS).setAttribute("versao", VERSAO).setAttribute("Id", "NFe" + chave);
		// The XXX pattern ends the text with a colon offset, such as -03:00.
		SimpleDateFormat dh = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
		// The note is treated as outgoing unless its nature of operation sets entradaSaida to a
		// value other than 1; this drives tpNF and the CFOP prefix.
		boolean saida = nf.getNaturezaOperacao() == null || nf.getNaturezaOperacao().getEntradaSaida() == null || nf.getNaturezaOperacao().getEntradaSaida().shortValue() == 1;
		Endereco endDest = destinatario != null ? destinatario.getEndereco() : null;
		// The value is "1" when there is no recipient city or it shares the issuer's UF. It is "3"
		// when the recipient country is set with a code other than "1058". Every remaining case,
		// another UF with no country or with code "1058", gives "2".
		String idDest = endDest == null || endDest.getCidade() == null || endDest.getCidade().getUf().equals(endEmit.getCidade().getUf()) ? "1"
				: endDest.getCidade().getUf().getPais() != null && !"1058".equals(endDest.getCidade().getUf().getPais().getCodIbge()) ? "3" : "2";
		// Only the first OpcoesFaturamento of the company is read; without one, tpAmb falls back
		// to "2".
		OpcoesFaturamento opcoes = (OpcoesFaturamento) CoreBdUtil.getInstance().getSession().createQuery(" from OpcoesFaturamento o where o.empresa = :emp ")
				.setEntity("emp", nf.getEmpresa()).setMaxResults(1).uniqueResult();

		Element ide = new Element("ide", NS);
		add(ide, "cUF", endEmit.getCidade().getUf().getCodIbge());
		// In the 44-digit key, the 34 digits of cUF, AAMM, CNPJ, mod, serie and nNF are followed
		// by tpEmis, so characters 35 to 42 are cNF and character 43 is cDV. A stored key is
		// sliced the same way.
		add(ide, "cNF", chave.substring(35, 43));
		add(ide, "natOp", nf.getNaturezaOperacao() != null ? nf.getNaturezaOperacao().getDescricao() : "VENDA");
		// indPag is "1" only with more than one title; no title or one title gives "0".
		add(ide, "indPag", nf.getTitulos() != null && nf.getTitulos().size() > 1 ? "1" : "0");
		add(ide, "mod", mod);
		// parseInt drops leading zeros, so serie "001" is written "1".
		add(ide, "serie", String.valueOf(Integer.parseInt(getSerie(nf))));
		add(ide, "nNF", String.valueOf(nf.getNumeroNota()));
		// A missing emission date leaves dhEmi empty through texto, while dhSaiEnt is left out
		// entirely.
		add(ide, "dhEmi", nf.getDataEmissaoNota() != null ? dh.format(nf.getDataEmissaoNota()) : null);
		if (nf.getDataEntradaSaida() != null) {
			add(ide, "dhSaiEnt", dh.format(nf.getDataEntradaSaida()));
		}
		add(ide, "tpNF", saida ? "1" : "0");
		add(ide, "idDest", idDest);
		add(ide, "cMunFG", endEmit.getCidade().getCodIbgeCompleto());
		add(ide, "tpImp", nf.getFormatoImpressao() != null && nf.getFormatoImpressao().shortValue() == 2 ? "2" : "1");
		add(ide, "tpEmis", tpEmis);
		add(ide, "cDV", chave.substring(43));
		// tpAmb is "1" only when the options exist and tipoAmbiente is 1; every other case gives
		// "2".
		add(ide, "tpAmb", opcoes != null && opcoes.getTipoAmbiente() != null && opcoes.getTipoAmbiente().shortValue() == 1 ? "1" : "2");
		// finNFe, indFinal and indPres default to "1", "0" and "9" when unset.
		add(ide, "finNFe", nf.getFinalidadeEmissao() != null ? nf.getFinalidadeEmissao().toString() : "1");
		add(ide, "indFinal", nf.getIndicadorConsumidorFinal() != null ? nf.getIndicadorConsumidorFinal().toString() : "0");
		add(ide, "indPres", nf.getIndicadorPresencaConsumidor() != null ? nf.getIndicadorPresencaConsumidor().toString() : "9");
		add(ide, "procEmi", "0");
		add(ide, "verProc", "1.0");
		inf.addContent(ide);

		Element emit = new Element("emit", NS);
		add(emit, "CNPJ", numeros(emitente.getComplemento().getCnpj()));
		add(emit, "xNome", emitente.getNome());
		emit.addContent(getEndereco("enderEmit", endEmit, emitente));
		add(emit, "IE", numeros(emitente.getComplemento().getInscEst()));
		// CRT comes from the regime code of the company's data and defaults to "3".
		RegimeTributario regime = nf.getEmpresa().getEmpresaDados() != null ? nf.getEmpresa().getEmpresaDados().getRegimeTributario() : null;
		add(emit, "CRT", regime != null && regime.getCodigo() != null ? regime.getCodigo().toString() : "3");
		inf.addContent(emit);

		if (destinatario != null) {
			// The same getCnpj field serves both kinds of document: 11 digits make a CPF tag, any
			// other length a CNPJ tag.
			String doc = numeros(destinatario.getComplemento().getCnpj());
			String ie = numeros(destinatario.getComplemento().getInscEst());
			Element dest = new Element("dest", NS);
			add(dest, doc != null && doc.length() == 11 ? "CPF" : "CNPJ", doc);
			add(dest, "xNome", destinatario.getNome());
			if (endDest != null) {
				dest.addContent(getEndereco("enderDest", endDest, destinatario));
			}
			// Without IE digits, indIEDest is "9" and no IE element is written; with digits, it is
			// "1" and the IE follows.
			add(dest, "indIEDest", ie == null || ie.isEmpty() ? "9" : "1");
			if (ie != null && !ie.isEmpty()) {
				add(dest, "IE", ie);
			}
			inf.addContent(dest);
		}

		// nItem counts from 1 in the iteration order of getItensNotaPropria.
		int n = 1;
		for (ItemNotaFiscalPropria item : nf.getItensNotaPropria()) {
			// A new ItemNotaLivroFiscal is used when the item has none, so the tax getters can be
			// called without null checks.
			ItemNotaLivroFiscal il = item.getItemNotaLivroFiscal() != null ? item.getItemNotaLivroFiscal() : new ItemNotaLivroFiscal();
			Produto produto = item.getProduto();
			// The unit is the item's, then the product's, then "UN"; it serves as both the
			// commercial and the tax unit.
			String unidade = item.getUnidadeMedida() != null ? item.getUnidadeMedida().getSigla() : produto.getUnidadeMedida() != null ? produto.getUnidadeMedida().getSigla() : "UN";
			// The book entry's CFOP digits win; otherwise "5" (outgoing) or "1" (incoming) is put
			// before the digits of the fiscal model's CFOP, so outgoing "102" becomes "5102".
			String cfop = il.getCfop() != null ? numeros(il.getCfop().getCodigo()) : (saida ? "5" : "1") + numeros(item.getModeloFiscal().getCfop());
			Element prod = new Element("prod", NS);
			add(prod, "cProd", String.valueOf(produto.getIdentificador()));
			add(prod, "cEAN", "");
			add(prod, "xProd", produto.getNome());
			add(prod, "NCM", produto.getNcm() != null ? numeros(produto.getNcm().getCodigo()) : "00");
			add(prod, "CFOP", cfop);
			add(prod, "uCom", unidade);
			// Quantities take 4 decimals, unit values 10 and amounts 2, so 2.5 becomes "2.5000".
			add(prod, "qCom", valor(item.getQuantidadeTotal(), 4));
			add(prod, "vUnCom", valor(item.getValorUnitario(), 10));
			add(prod, "vProd", valor(item.getVrProduto(), 2));
			add(prod, "cEANTrib", "");
			add(prod, "uTrib", unidade);
			add(prod, "qTrib", valor(item.getQuantidadeTotal(), 4));
			add(prod, "vUnTrib", valor(item.getValorUnitario(), 10));
			// Freight, insurance, discount and other expenses appear only when above zero.
			addValor(prod, "vFrete", item.getValorFrete());
			addValor(prod, "vSeg", item.getVrSeguro());
			addValor(prod, "vDesc", item.getValorDesconto());
			addValor(prod, "vOutro", item.getValorDespAcessoria());
			add(prod, "indTot", "1");
			Element det = new Element("det", NS).setAttribute("nItem", String.valueOf(n++)).addContent(prod);
			det.addContent(getImposto(item, il));
			inf.addContent(det);
		}

		// A new ValoresNfPropria is used when the note has none; null amounts then print as
		// "0.00".
		ValoresNfPropria v = nf.getValoresNfPropria() != null ? nf.getValoresNfPropria() : new ValoresNfPropria();
		Element icmsTot = new Element("ICMSTot", NS);
		add(icmsTot, "vBC", valor(v.getValorIcmsTributado(), 2));
		add(icmsTot, "vICMS", valor(v.getValorIcms(), 2));
		add(icmsTot, "vICMSDeson", valor(0D, 2));
		add(icmsTot, "vBCST", valor(v.getBcIcmsSt(), 2));
		add(icmsTot, "vST", valor(v.getValorIcmsSt(), 2));
		add(icmsTot, "vProd", valor(v.getValorProduto(), 2));
		add(icmsTot, "vFrete", valor(v.getValorFrete(), 2));
		add(icmsTot, "vSeg", valor(v.getValorSeguro(), 2));
		add(icmsTot, "vDesc", valor(v.getValorDesconto(), 2));
		add(icmsTot, "vII", valor(v.getValorImpImportacao(), 2));
		// vIPI adds industry IPI to commerce IPI, taking nulls as 0.
		add(icmsTot, "vIPI", valor(soma(v.getValorIpiIndustria(), v.getValorIpiComercio()), 2));
		add(icmsTot, "vPIS", valor(v.getValorPis(), 2));
		add(icmsTot, "vCOFINS", valor(v.getValorCofins(), 2));
		add(icmsTot, "vOutro", valor(v.getValorDespAcess(), 2));
		add(icmsTot, "vNF", valor(v.getValorTotal(), 2));
		inf.addContent(new Element("total", NS).addContent(icmsTot));

		Element transp = new Element("transp", NS);
		// Transport and payment carry fixed codes only, and vPag repeats the note total.
		add(transp, "modFrete", "9");
		inf.addContent(transp);

		Element detPag = new Element("pag", NS);
		add(detPag, "tPag", "99");
		add(detPag, "vPag", valor(v.getValorTotal(), 2));
		inf.addContent(detPag);
		return inf;
	}

	/**
	 * imposto of an item: ICMS by its situation (origin and CST of the ICMS incidence), IPI (cEnq
	 * and the taxed or not-taxed group), PIS and COFINS (rate, not-taxed or other group by CST).
	 */
	private Element getImposto(ItemNotaFiscalPropria item, ItemNotaLivroFiscal il) {
		Element imposto = new Element("imposto", NS);
		// With three or more digits, the first is the origin and the last two are the CST, so
		// "141" gives orig 1, CST 41 and group ICMS40. Shorter codes keep origin "0" and use the
		// whole code as the CST.
		String inc = item.getIncidenciaIcms() != null ? numeros(item.getIncidenciaIcms().getCodigo()) : "000";
		String orig = inc.length() >= 3 ? inc.substring(0, 1) : "0";
		String cst = inc.length() >= 3 ? inc.substring(inc.length() - 2) : inc;
		// CST 41 and 50 share group 40, and the element is named "ICMS" followed by the group.
		String grupo = cst.equals("41") || cst.equals("50") ? "40" : cst;
		Element icms = new Element("ICMS" + grupo, NS);
		add(icms, "orig", orig);
		add(icms, "CST", cst);
		// Groups 40 and 60 carry only orig and CST. Group 30 skips the own-operation fields, and
		// groups 20 and 70 add pRedBC.
		if (!grupo.equals("40") && !grupo.equals("60")) {
			if (!grupo.equals("30")) {
				add(icms, "modBC", item.getModalidadeIcms() != null && item.getModalidadeIcms().getCodigo() != null ? item.getModalidadeIcms().getCodigo() : "3");
				if (grupo.equals("20") || grupo.equals("70")) {
					add(icms, "pRedBC", valor(il.getPercReducaoBCIcms(), 4));
				}
				add(icms, "vBC", valor(il.getVrBcCalculoIcms(), 2));
				add(icms, "pICMS", valor(il.getAliquotaIcms(), 4));
				add(icms, "vICMS", valor(il.getVrIcms(), 2));
			}
			// Groups 10, 30, 70 and 90 add the ST block, with modBCST fixed at "4".
			if (grupo.equals("10") || grupo.equals("30") || grupo.equals("70") || grupo.equals("90")) {
				add(icms, "modBCST", "4");
				add(icms, "vBCST", valor(il.getVrBcCalculoIcmsSt(), 2));
				add(icms, "pICMSST", valor(il.getAliquotaIcmsST(), 4));
				add(icms, "vICMSST", valor(il.getVrIcmsSt(), 2));
			}
		}
		imposto.addContent(new Element("ICMS", NS).addContent(icms));

		// The CST defaults to "53" and cEnq to "999".
		String cstIpi = item.getIncidenciaIpi() != null ? numeros(item.getIncidenciaIpi().getCodigo()) : "53";
		Element ipi = new Element("IPI", NS);
		add(ipi, "cEnq", item.getClasseEnquadramentoIpi() != null && item.getClasseEnquadramentoIpi().getCodigo() != null ? item.getClasseEnquadramentoIpi().getCodigo() : "999");
		// CST 00, 49, 50 and 99 give IPITrib with base, rate and value; every other CST gives
		// IPINT holding only the CST.
		boolean ipiTrib = cstIpi.equals("00") || cstIpi.equals("49") || cstIpi.equals("50") || cstIpi.equals("99");
		Element ipiGrupo = new Element(ipiTrib ? "IPITrib" : "IPINT", NS);
		add(ipiGrupo, "CST", cstIpi);
		if (ipiTrib) {
			add(ipiGrupo, "vBC", valor(il.getVrIpiTributado(), 2));
			add(ipiGrupo, "pIPI", valor(il.getAliquotaIpi(), 4));
			add(ipiGrupo, "vIPI", valor(soma(il.getVrIpiIndustria(), il.getVrIpiComercio()), 2));
		}
		imposto.addContent(ipi.addContent(ipiGrupo));

		// One CST, from the PIS/COFINS incidence with default "01", drives both the PIS and the
		// COFINS group.
		String cstPis = item.getIncidenciaPisCofins() != null ? numeros(item.getIncidenciaPisCofins().getCodigo()) : "01";
		imposto.addContent(getPisCofins("PIS", cstPis, il.getVrBCPis(), il.getAliquotaPis(), il.getVrPis()));
		imposto.addContent(getPisCofins("COFINS", cstPis, il.getVrBCCofins(), il.getAliquotaCofins(), il.getVrCofins()));
		return imposto;
	}

	private Element getPisCofins(String tributo, String cst, Double bc, Double aliquota, Double valor) {
		// The cst must be numeric, or parseInt throws. CST 1 and 2 give Aliq, 4 to 9 give NT and
		// all others give Outr, so "49" goes to PISOutr; NT holds only the CST.
		int c = Integer.parseInt(cst);
		String grupo = c == 1 || c == 2 ? "Aliq" : c >= 4 && c <= 9 ? "NT" : "Outr";
		Element g = new Element(tributo + grupo, NS);
		add(g, "CST", cst);
		if (!grupo.equals("NT")) {
			add(g, "vBC", valor(bc, 2));
			add(g, "p" + tributo, valor(aliquota, 4));
			add(g, "v" + tributo, valor(valor, 2));
		}
		// For PIS at a rate, this gives PIS/PISAliq with vBC, pPIS and vPIS.
		return new Element(tributo, NS).addContent(g);
	}

	private Element getEndereco(String nome, Endereco e, Pessoa pessoa) {
		Element end = new Element(nome, NS);
		add(end, "xLgr", e.getLogradouro());
		// nro is "SN" when there is no number, and xCpl is written only when non-blank.
		add(end, "nro", e.getNumero() != null ? e.getNumero() : "SN");
		if (e.getComplemento() != null && !e.getComplemento().trim().isEmpty()) {
			add(end, "xCpl", e.getComplemento());
		}
		add(end, "xBairro", e.getBairro());
		add(end, "cMun", e.getCidade().getCodIbgeCompleto());
		add(end, "xMun", e.getCidade().getDescricao());
		add(end, "UF", e.getCidade().getUf().getSigla());
		add(end, "CEP", numeros(e.getCep()));
		// Without a country on the UF, the code "1058" and "BRASIL" are written.
		Pais pais = e.getCidade().getUf().getPais();
		add(end, "cPais", pais != null ? pais.getCodIbge() : "1058");
		add(end, "xPais", pais != null ? pais.getDescricao() : "BRASIL");
		return end;
	}

	/**
	 * The stored key, or cUF, AAMM, CNPJ, mod, serie, nNF, tpEmis and cNF followed by the check
	 * digit (weights 2 to 9 from the right, 0 or 1 give 0).
	 */
	private String getChave(NotaFiscalPropria nf, Endereco endEmit, Pessoa emitente, String mod, String tpEmis) {
		// A stored key counts only when it has 44 digits once non-digits are stripped; otherwise
		// the key is composed.
		if (nf.getChaveNFE() != null && numeros(nf.getChaveNFE()).length() == 44) {
			return numeros(nf.getChaveNFE());
		}
		String serie = getSerie(nf);
		// The emission date falls back to now. The CNPJ is zero-padded to 14 digits, serie to 3
		// and nNF to 9. cNF has 8 digits, taken from codChaveAcesso or, failing that, the note
		// number; for example, serie "1" becomes "001".
		String base = endEmit.getCidade().getUf().getCodIbge() + new SimpleDateFormat("yyMM").format(nf.getDataEmissaoNota() != null ? nf.getDataEmissaoNota() : new java.util.Date())
				+ String.format("%014d", Long.parseLong(numeros(emitente.getComplemento().getCnpj()))) + mod + String.format("%03d", Integer.parseInt(serie))
				+ String.format("%09d", nf.getNumeroNota()) + tpEmis + String.format("%08d", nf.getCodChaveAcesso() != null ? nf.getCodChaveAcesso() : nf.getNumeroNota());
		int soma = 0;
		// Weights run 2, 3, up to 9 from the rightmost digit and then start again at 2.
		for (int i = base.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
			soma += (base.charAt(i) - '0') * peso;
		}
		// For base "12": 2×2 + 1×3 = 7, and 11 − 7 = 4, giving "124". Remainders 0 and 1 give 11
		// and 10, which are written as 0.
		int dv = 11 - soma % 11;
		return base + (dv >= 10 ? 0 : dv);
	}

	private static String getSerie(NotaFiscalPropria nf) {
		// Keeps only the digits, and gives "0" when there are none, because callers pass the
		// result to parseInt.
		String serie = numeros(nf.getSerie() != null ? nf.getSerie() : "");
		return serie.isEmpty() ? "0" : serie;
	}

	private static void add(Element pai, String nome, String valor) {
		pai.addContent(texto(nome, valor));
	}

	private static void addValor(Element pai, String nome, Double valor) {
		if (valor != null && valor > 0) {
			add(pai, nome, valor(valor, 2));
		}
	}

	private static Double soma(Double a, Double b) {
		return (a != null ? a : 0D) + (b != null ? b : 0D);
	}

	private static Element texto(String nome, String valor) {
		// A null value becomes empty text, so the element is always written.
		return new Element(nome, NS).setText(valor != null ? valor : "");
	}

	private static String numeros(String valor) {
		// For example, "01.234-5" becomes "012345"; null stays null.
		return valor != null ? valor.replaceAll("[^0-9]", "") : null;
	}

	private static String valor(Double valor, int casas) {
		// Locale.US keeps the decimal point, so valor(3.14159, 4) gives "3.1416" and valor(null,
		// 2) gives "0.00".
		return String.format(Locale.US, "%." + casas + "f", valor != null ? valor : 0D);
	}

	private static String escrever(Element raiz) {
		// The compact format writes the whole document without indentation.
		return new XMLOutputter(Format.getCompactFormat()).outputString(new Document(raiz));
	}
}
