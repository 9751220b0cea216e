/*
 * Exposes NF-e operations as public methods that each take a CoreRequestContext, read the inputs
 * they need from it as typed attributes under fixed string keys, and hand them to the
 * UtilSefazNFe_V310 instance obtained for the request's "empresa" and "usuario". Results come back
 * either as the library's own message object or copied into a new AuxRetornoSefaz. The class keeps
 * no state of its own, so each call depends only on the attributes placed in the context before
 * it. A wrong attribute type fails at the cast with ClassCastException, while a missing attribute
 * is read as null and passed on.
 */
package selverio.service.impl.nfesefaz;

import selverio.model.vo.ConsultaNFeDest;
import selverio.model.vo.Empresa;
import selverio.model.vo.InutilizacaoNumeracaoNFe;
import selverio.model.vo.LoteEventosNFe;
import selverio.model.vo.LoteFaturamentoNFe;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.TipoEmissaoNFe;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.nfesefaz.versao310.UtilSefazNFe_V310;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;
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

public class ServiceSefazNFe extends CoreService{
	
	
	/**
	 * Each constant's value is spelled exactly like one of the public methods below, all fourteen
	 * pairs matching, so renaming a method means changing its constant to keep them equal.
	 */
	public static final String CONSULTAR_STATUS_SERVICO = "consultarStatusServico";
	public static final String GERAR_XML_SEM_VALIDADE_NF = "gerarXMLSemValidadeNF";
	public static final String GERAR_XML_SEM_VALIDADE_LOTE_FAT = "gerarXMLSemValidadeLoteFat";
	public static final String GERAR_XML_SEM_VALIDADE_LOTE_EVENTOS = "gerarXMLSemValidadeLoteEventos";
	
	/**
	 * The value is "faturarLoteFaturamento", although the method it matches forwards to
	 * faturarLoteFaturamentoNormaScanSVC.
	 */
	public static final String FATURAR_LOTE_FATURAMENTO_NORMAL_SCAN_SVC = "faturarLoteFaturamento";	
	public static final String FATURAR_LOTE_FATURAMENTO_FS_FSDA = "faturarLoteFaturamentoFSFSDA";
	public static final String CONSULTAR_LOTE_FATURAMENTO = "consultarLoteFaturamento";
	public static final String CONSULTAR_STATUS_NFE = "consultarStatusNFe";
	public static final String CONSULTAR_STATUS_NFE_DPEC = "consultarStatusNFeDepec";
	public static final String ENVIAR_LOTE_EVENTOS = "enviarLoteEventos";	
	public static final String INUTILIZAR_NUM_NFE = "inutilizarNumNFe";
	public static final String CONSULTA_CADASTRO = "consultaCadastro";
	public static final String DOWNLOAD_XML_NFE_DESTINATARIO = "downloadXMLNFeDestinatario";
	public static final String DISTRIBUICAO_NFE_DESTINATARIO = "distribuicaoNFeDest";
		
		
	
	/**
	 * Reads "tipoAmbiente" as a Short and the emission type under the key "tipoEmissao";
	 * consultaCadastro reads the emission type under a different key.
	 */
	public Object consultarStatusServico(CoreRequestContext r) throws NFeException {
		Short tpAmb = (Short)r.getAttribute("tipoAmbiente");
		UnidadeFederativa uf = (UnidadeFederativa)r.getAttribute("uf");
		TipoEmissaoNFe tipoEmissao = (TipoEmissaoNFe)r.getAttribute("tipoEmissao");
		Empresa empresa = (Empresa)r.getAttribute("empresa");
		Usuario u = (Usuario)r.getAttribute("usuario");
		 
		NFeConsultaStatusServ.EncapsuledMessageRec retorno = UtilSefazNFe_V310.getInstance(empresa, u).consultaStatusServico(tpAmb,uf,tipoEmissao);
		 		
	    // Only the processed message is returned, not the whole message object, so callers see
	    // Object rather than a typed result.
	    return  retorno.getMsgProcessada();
			
	}
	
		
	/**
	 * Reads the note from "notaFiscal" and returns the generated XML text as given by the utility,
	 * without any wrapping.
	 */
	public String gerarXMLSemValidadeNF(CoreRequestContext r) throws NFeException{
		
		NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("notaFiscal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		return UtilSefazNFe_V310.getInstance(empresa, u).gerarArquivoNFeSemValidade(nf);
		
	}
	
	/**
	 * Uses the same utility method name as the single-note version, with a LoteFaturamentoNFe
	 * taken from "loteFaturamento" as its argument.
	 */
	public String gerarXMLSemValidadeLoteFat(CoreRequestContext r) throws NFeException{
		
		LoteFaturamentoNFe nf = (LoteFaturamentoNFe) r.getAttribute("loteFaturamento");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		return UtilSefazNFe_V310.getInstance(empresa, u).gerarArquivoNFeSemValidade(nf);
		
	}
	
	/**
	 * Reads "loteEventos" and returns the event batch XML as a plain String.
	 */
	public String gerarXMLSemValidadeLoteEventos(CoreRequestContext r) throws NFeException{
		
		LoteEventosNFe nf = (LoteEventosNFe) r.getAttribute("loteEventos");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		return UtilSefazNFe_V310.getInstance(empresa, u).gerarArquivoLoteEventosSemValidade(nf);
		
	}
	
	/**
	 * Only the auxiliary field is copied into the result; message text and status stay unset.
	 */
	public AuxRetornoSefaz faturarLoteFaturamento(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		LoteFaturamentoNFe lote = (LoteFaturamentoNFe) r.getAttribute("loteFaturamento");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		
		// Forwards the batch read from "loteFaturamento" to the utility's
		// faturarLoteFaturamentoNormaScanSVC.
		NFeRecepcao.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).faturarLoteFaturamentoNormaScanSVC(lote);
		aux.setAuxiliar(e.getAuxiliar());
		return aux;
				
	}
	
	/**
	 * Works like faturarLoteFaturamento but calls the utility's FS/FS-DA variant, and likewise
	 * copies only the auxiliary field.
	 */
	public AuxRetornoSefaz faturarLoteFaturamentoFSFSDA(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		LoteFaturamentoNFe nf = (LoteFaturamentoNFe) r.getAttribute("loteFaturamento");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		
		NFeRecepcao.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).faturarLoteFaturamentoFSFSDA(nf);
		aux.setAuxiliar(e.getAuxiliar());
				
		return aux;
	}
	
	
	/**
	 * Copies both the auxiliary field and the processed message from the batch result query.
	 */
	public AuxRetornoSefaz consultarLoteFaturamento(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		LoteFaturamentoNFe nf = (LoteFaturamentoNFe) r.getAttribute("loteFaturamento");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		
		NFeConsRetRecepcaoLote.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).consultarLoteFaturamento(nf);
		aux.setAuxiliar(e.getAuxiliar());
		aux.setMsgProcessada(e.getMsgProcessada());
		return aux;
		
	}
			
	/**
	 * Besides the auxiliary field and processed message, the result also carries the numeric
	 * status code from the returned response.
	 */
	public AuxRetornoSefaz consultarStatusNFe(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("notaFiscal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		
		NFeConsultaNFe.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).consultarStatusNFe(nf);
		aux.setAuxiliar(e.getAuxiliar());
		aux.setMsgProcessada(e.getMsgProcessada());
		// cStat is parsed by new Short(String): a response of "100" becomes status 100, while
		// non-numeric text or a value above 32767 throws NumberFormatException.
		aux.setStatus(new Short(e.getToReceive().getCStat()));
		return aux;
	}

	/**
	 * Mirrors consultarStatusNFe but queries through NFeConsultaDpec, parsing cStat into a Short
	 * the same way.
	 */
	public AuxRetornoSefaz consultarStatusNFeDepec(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("notaFiscal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		
		NFeConsultaDpec.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).consultarStatusNFeDepec(nf);
		aux.setAuxiliar(e.getAuxiliar());
		// The processed message here is read through getMsgProcesada, the accessor this message
		// type provides.
		aux.setMsgProcessada(e.getMsgProcesada());
		aux.setStatus(new Short(e.getToReceive().getCStat()));
		return aux;
	}
	
	
	/**
	 * Reads both "loteEventos" and "loteFaturamento" and passes them together; the result keeps
	 * the auxiliary field and processed message but no status.
	 */
	public AuxRetornoSefaz enviarLoteEventos(CoreRequestContext r) throws NFeException{
		LoteEventosNFe loteEventos = (LoteEventosNFe) r.getAttribute("loteEventos");
		LoteFaturamentoNFe loteFaturamento = (LoteFaturamentoNFe) r.getAttribute("loteFaturamento");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		AuxRetornoSefaz aux = new AuxRetornoSefaz();

		NFeRecepcaoEventos.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).enviarLoteEventos(loteEventos, loteFaturamento);
		aux.setAuxiliar(e.getAuxiliar());
		aux.setMsgProcessada(e.getMsgProcesada());
		return aux;
		
	}
	
	
	
	
	/**
	 * Reads the range from "inutilizacaoNFe" and copies auxiliary field and processed message into
	 * the result.
	 */
	public AuxRetornoSefaz inutilizarNumNFe(CoreRequestContext r) throws NFeException{
		AuxRetornoSefaz aux = new AuxRetornoSefaz();
		InutilizacaoNumeracaoNFe nf = (InutilizacaoNumeracaoNFe) r.getAttribute("inutilizacaoNFe");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		NFeInutilizacao.EncapsuledMessageRec e = UtilSefazNFe_V310.getInstance(empresa, u).inutilizarNumNFe(nf);
		aux.setAuxiliar(e.getAuxiliar());
		aux.setMsgProcessada(e.getMsgProcessada());
		return aux;
			
		
	}
	/**
	 * Returns the library's message object directly instead of an AuxRetornoSefaz, so callers read
	 * the response from it themselves.
	 */
	public NFeConsultaCadastro.EncapsuledMessageRec consultaCadastro(CoreRequestContext r) throws NFeException{
		
		String cpfCnpj = (String)r.getAttribute("cpfCnpj");
		String inscEst = (String)r.getAttribute("inscEst");
		UnidadeFederativa uf = (UnidadeFederativa)r.getAttribute("uf");
		// The emission type key here is "tipoEmissaoNFe", not the "tipoEmissao" used by
		// consultarStatusServico, so callers must set whichever key the chosen method reads.
		TipoEmissaoNFe tipo = (TipoEmissaoNFe)r.getAttribute("tipoEmissaoNFe");
		Empresa empresa = (Empresa)r.getAttribute("empresa");
		Usuario u = (Usuario) r.getAttribute("usuario");
		
		return UtilSefazNFe_V310.getInstance(empresa,u).consultaCadastro(cpfCnpj,inscEst,uf,tipo);
		
		
		
	}
	
	/**
	 * Takes the access key from "chaveNFe" and the CNPJ from "cnpj" and returns the download
	 * response unwrapped.
	 */
	public NFeDownloadNFe.EncapsuledMessageRec downloadXMLNFeDestinatario(CoreRequestContext c) throws NFeException{
		
		String chaveNFe = (String)c.getAttribute("chaveNFe");
		String cnpj = (String)c.getAttribute("cnpj");	
		Empresa empresa = (Empresa)c.getAttribute("empresa");
		Usuario u = (Usuario) c.getAttribute("usuario");
		
		return UtilSefazNFe_V310.getInstance(empresa, u).downloadXMLNFe(chaveNFe, cnpj);
		
	}
	
	/**
	 * Reads the query under "consultaNfeDest" and forwards it to the utility's
	 * consultaNfeEmitidas, returning the distribution response as is.
	 */
	public NFeDistribuicaoDFe.EncapsuledMessageRec distribuicaoNFeDest(CoreRequestContext r) throws NFeException{
		 ConsultaNFeDest vo = (ConsultaNFeDest) r.getAttribute("consultaNfeDest");
		 Empresa empresa = (Empresa) r.getAttribute("empresa"); 
		 Usuario u = (Usuario) r.getAttribute("usuario");
		 return UtilSefazNFe_V310.getInstance(empresa, u).consultaNfeEmitidas(vo);
		
	}
}
