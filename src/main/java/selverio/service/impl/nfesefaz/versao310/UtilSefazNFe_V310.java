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
import selverio.model.vo.EventoNFe;
import selverio.model.vo.InutilizacaoNumeracaoNFe;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.LoteEventosNFe;
import selverio.model.vo.LoteFaturamentoNFe;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Pessoa;
import selverio.model.vo.TipoEmissaoNFe;
import selverio.model.vo.UnidadeFederativa;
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

	private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
	private static final String VERSAO = "3.10";

	private final Empresa empresa;
	private final Usuario usuario;

	private UtilSefazNFe_V310(Empresa empresa, Usuario usuario) {
		this.empresa = empresa;
		this.usuario = usuario;
	}

	public static UtilSefazNFe_V310 getInstance(Empresa empresa, Usuario usuario) {
		return new UtilSefazNFe_V310(empresa, usuario);
	}

	private NFeException semComunicacao(String servico) {
		return new NFeException("Serviço " + servico + " da SEFAZ indisponível: não há comunicação com os web services da NF-e neste ambiente.");
	}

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
		return escrever(new Element("NFe", NS).addContent(getInfNFe(nf)));
	}

	/**
	 * The batch to send (enviNFe) with the notes of the billing lot.
	 */
	public String gerarArquivoNFeSemValidade(LoteFaturamentoNFe lote) throws NFeException {
		Element enviNFe = new Element("enviNFe", NS).setAttribute("versao", VERSAO);
		enviNFe.addContent(texto("idLote", String.valueOf(lote.getIdentificador())));
		enviNFe.addContent(texto("indSinc", "0"));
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
		List eventos = CoreBdUtil.getInstance().getSession().createQuery(" from EventoNFe e where e.loteEventos = :lote order by e.identificador ")
				.setEntity("lote", lote).list();
		for (Object o : eventos) {
			EventoNFe e = (EventoNFe) o;
			Element inf = new Element("infEvento", NS);
			inf.addContent(texto("CNPJ", numeros(empresa.getPessoa().getComplemento().getCnpj())));
			inf.addContent(texto("chNFe", e.getNotaFiscalPropria().getChaveNFE()));
			inf.addContent(texto("nSeqEvento", e.getNumSeqEvento()));
			envEvento.addContent(new Element("evento", NS).setAttribute("versao", "1.00").addContent(inf));
		}
		return escrever(envEvento);
	}

	private Element getInfNFe(NotaFiscalPropria nf) {
		Element inf = new Element("infNFe", NS).setAttribute("versao", VERSAO);
		if (nf.getChaveNFE() != null) {
			inf.setAttribute("Id", "NFe" + nf.getChaveNFE());
		}
		Pessoa emitente = nf.getEmpresa().getPessoa();
		Element ide = new Element("ide", NS);
		ide.addContent(texto("cUF", emitente.getEndereco().getCidade().getUf().getCodIbge()));
		ide.addContent(texto("mod", "55"));
		ide.addContent(texto("serie", nf.getSerie()));
		ide.addContent(texto("nNF", String.valueOf(nf.getNumeroNota())));
		ide.addContent(texto("dhEmi", nf.getDataEmissaoNota() != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(nf.getDataEmissaoNota()) : null));
		ide.addContent(texto("finNFe", nf.getFinalidadeEmissao() != null ? nf.getFinalidadeEmissao().toString() : "1"));
		inf.addContent(ide);

		Element emit = new Element("emit", NS);
		emit.addContent(texto("CNPJ", numeros(emitente.getComplemento().getCnpj())));
		emit.addContent(texto("xNome", emitente.getNome()));
		emit.addContent(texto("IE", numeros(emitente.getComplemento().getInscEst())));
		inf.addContent(emit);

		if (nf.getUnidadeFatCliente() != null) {
			Pessoa destinatario = nf.getUnidadeFatCliente().getPessoa();
			String doc = numeros(destinatario.getComplemento().getCnpj());
			Element dest = new Element("dest", NS);
			dest.addContent(texto(doc != null && doc.length() == 11 ? "CPF" : "CNPJ", doc));
			dest.addContent(texto("xNome", destinatario.getNome()));
			inf.addContent(dest);
		}

		int n = 1;
		for (ItemNotaFiscalPropria item : nf.getItensNotaPropria()) {
			Element prod = new Element("prod", NS);
			prod.addContent(texto("cProd", String.valueOf(item.getProduto().getIdentificador())));
			prod.addContent(texto("xProd", item.getProduto().getNome()));
			prod.addContent(texto("CFOP", item.getModeloFiscal() != null ? numeros(item.getModeloFiscal().getCfop()) : null));
			prod.addContent(texto("qCom", valor(item.getQuantidadeTotal(), 4)));
			prod.addContent(texto("vUnCom", valor(item.getValorUnitario(), 10)));
			prod.addContent(texto("vProd", valor(item.getVrProduto(), 2)));
			inf.addContent(new Element("det", NS).setAttribute("nItem", String.valueOf(n++)).addContent(prod));
		}

		if (nf.getValoresNfPropria() != null) {
			Element icmsTot = new Element("ICMSTot", NS);
			icmsTot.addContent(texto("vICMS", valor(nf.getValoresNfPropria().getValorIcms(), 2)));
			icmsTot.addContent(texto("vProd", valor(nf.getValoresNfPropria().getValorProduto(), 2)));
			icmsTot.addContent(texto("vFrete", valor(nf.getValoresNfPropria().getValorFrete(), 2)));
			icmsTot.addContent(texto("vDesc", valor(nf.getValoresNfPropria().getValorDesconto(), 2)));
			icmsTot.addContent(texto("vNF", valor(nf.getValoresNfPropria().getValorTotal(), 2)));
			inf.addContent(new Element("total", NS).addContent(icmsTot));
		}
		return inf;
	}

	private static Element texto(String nome, String valor) {
		return new Element(nome, NS).setText(valor != null ? valor : "");
	}

	private static String numeros(String valor) {
		return valor != null ? valor.replaceAll("[^0-9]", "") : null;
	}

	private static String valor(Double valor, int casas) {
		return String.format(Locale.US, "%." + casas + "f", valor != null ? valor : 0D);
	}

	private static String escrever(Element raiz) {
		return new XMLOutputter(Format.getCompactFormat()).outputString(new Document(raiz));
	}
}
