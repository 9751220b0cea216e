/*
 * Builds and sends an e-mail for an OrdemCompra. criarEmail takes the subject, sender, server and
 * template from OpcoesRelacionamento and fills the template's tokens from the order. It also
 * gathers recipients and adds a PDF of the order as the attachment before handing the Email to the
 * e-mail utility. Recipients come from four places: the fornecedor's contact addresses, the
 * requesting users behind each item's linked NecessidadeCompra, the order's own e-mail list, and
 * an optional copy address.
 */
package selverio.utilities.impl.ordemcompra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import selverio.exceptions.ExceptionEmail;
import selverio.exceptions.ExceptionExportRelatorio;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.EmailsOrdemCompra;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemOrdemCompraNecCompra;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.email.Email;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

public class UtilityEmailOrdemCompra {	
	
	/**
	 * Attachments are built before sendEmail runs. So a failure in report generation or temp-file
	 * creation throws before any mail is sent.
	 */
	public void criarEmail(OrdemCompra vo, OpcoesRelacionamento o, BusinessIntelligence bi, Empresa empresa, Usuario usuario) throws ExceptionEmail, ExceptionService, IOException, ExceptionExportRelatorio {		
		
		Email e = new Email(false);
		
		e.setAssunto(o.getModeloEmailOrdemCompra().getTituloEmail());
		e.setRemetente(o.getServidorEmailOrdemCompra().getEmail());
		e.setCorpoMensagem(getTextoEmail(new String(o.getModeloEmailOrdemCompra().getModelo()), vo));
		e.setServidor(o.getServidorEmailOrdemCompra());
		e.setDestinatarios(getDestinatariosContato(vo, o.getEmailCopiaOrdemCompra()));
		e.setAnexos(getAnexos(vo, bi, empresa, usuario));
		CoreUtilityFactory.getUtilityEmail().sendEmail(e);		
	}

	/**
	 * Addresses are gathered without repeats, then each entry is split on ';' into a HashSet. For
	 * example, an entry "a@x;b@x" gives two recipients, and a repeat across entries collapses to
	 * one. Contact addresses count only when enviarDadosCotacao is 1 and the address is not blank.
	 * Entries from getEmailsOrdemCompra and emailCopiaOC skip that filter.
	 */
	private HashSet<String> getDestinatariosContato(OrdemCompra vo, String emailCopiaOC) {
		List<String> emails = new ArrayList<String>();
		
		for (EmailPessoa e : vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getEmails()) {
			if (e.getEnviarDadosCotacao() != null && e.getEnviarDadosCotacao().shortValue() == 1 && e.getEmail() != null && e.getEmail().trim().length() > 0) {
				if (!emails.contains(e.getEmail())) {
					emails.add(e.getEmail());
				}
			}
		}
		//Buscar o e-mail dos solicitantes da ordem de compra para enviar o email tb
		for ( ItemOrdemCompra i : vo.getItemOrdemCompra()) {			
			for (ItemOrdemCompraNecCompra o : i.getItemOrdemCompraNecCompra()) {				
				for (EmailPessoa e : o.getNecessidadeCompra().getUsuarioSolicitante().getPessoa().getComplemento().getEmails()) {
					if (e.getEnviarDadosCotacao() != null && e.getEnviarDadosCotacao().shortValue() == 1 && e.getEmail() != null && e.getEmail().trim().length() > 0) {
						if (!emails.contains(e.getEmail())) {
							emails.add(e.getEmail());
						}
					}
				}
			}
		}

		for(EmailsOrdemCompra e : vo.getEmailsOrdemCompra()){
			if (!emails.contains(e.getEmail())) {
				emails.add(e.getEmail());
			}	
		}
		
		// A null copy address is ignored. A non-null but empty one is added, yet yields no
		// recipient after splitting.
		if (emailCopiaOC != null) {
			if (!emails.contains(emailCopiaOC)) {
				emails.add(emailCopiaOC);
			}	
		}
		
		HashSet r = new HashSet< >();

		emails.forEach(email-> r.addAll(separarEmails(email)));
		
		return r;
	}
	/**
	 * Empty segments, as in "a;;b", produce no token. Tokens keep any surrounding spaces.
	 */
	private Collection separarEmails(String emails) {
		StringTokenizer sk = new StringTokenizer(emails, ";");		
        List r = new ArrayList<>();		        
		while (sk.hasMoreTokens()) 
        	r.add(sk.nextToken());        	
		return r;
	}
	/**
	 * The bi object is first prepared with the order identifier. It is then passed as request
	 * attributes to the gerarConverterJasperPrint action, together with empresa, usuario, formato
	 * 1 and the P_ID_ORDEM_COMPRA parameter. The resulting DataOutput is exported as PDF into a
	 * single temporary file, which becomes the only attachment.
	 */
	private List<File> getAnexos(OrdemCompra vo, BusinessIntelligence bi, Empresa empresa, Usuario usuario) throws ExceptionService, IOException, ExceptionExportRelatorio {
		
		CoreUtilityFactory.getUtilityBusinessIntelligence().buildBIDadosAdicionaisFromObj(vo.getIdentificador(), bi);
				 
		int op = 1;
		
		Map h = new HashMap< >();				
		h.put("P_ID_ORDEM_COMPRA", vo.getIdentificador());
				
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("businessIntelligence", bi);
		r.setAttribute("empresa", empresa);
		r.setAttribute("usuario", usuario);
		r.setAttribute("formato", op);
		r.setAttribute("outrosParametros", h);
		
		DataOutput out = (DataOutput) CoreServiceFactory.getServiceBusinessIntelligence2().execute(r, "gerarConverterJasperPrint");
		
		// createTempFile inserts generated characters between the prefix and ".pdf", so each call
		// gets a new file even for the same order number.
		File f = File.createTempFile("Ordem Compra "+ vo.getIdentificador().toString(), ".pdf");
																
		CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
		
		List<File> list = new ArrayList< >();
		list.add(f);
		return list;		
	}
	/**
	 * Each placeholder key found by StringUtil.getReplaceTokens is mapped to its value from
	 * getValueEmail. StringUtil.build then substitutes the map into the template. A key with no
	 * known value maps to an empty string.
	 */
	private String getTextoEmail(String modelo, OrdemCompra ordemCompra) {
		
		List tokens = StringUtil.getReplaceTokens(modelo);
		HashMap values = new HashMap<>();
		
		for (Object o : tokens) {
			StringToken tk = (StringToken) o;
			String value = getValueEmail(tk.getChave(), ordemCompra);
			values.put(tk.getChave(), value);
		}
				
		return StringUtil.build(modelo, values);
	}
	/**
	 * Token names match regardless of case. A null argument or an unrecognised token returns an
	 * empty string, so an unknown placeholder comes out blank instead of throwing.
	 */
	private String getValueEmail(String token, OrdemCompra vo) {
				
		if ((token == null) || (vo == null)) {
			return "";
		}
		if (token.equalsIgnoreCase("numero")){
			return vo.getIdentificador().toString();
		} else if (token.equalsIgnoreCase("fornecedor")){
			return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
		} else if (token.equalsIgnoreCase("dataPrevFaturamento")){
			return DateUtil.dateToStr(vo.getDataPrevFaturamento());
		} else if (token.equalsIgnoreCase("dataPrevChegada")){
			return DateUtil.dateToStr(vo.getDataPrevChegada());
		} else if (token.equalsIgnoreCase("dataEmissao")){
			return DateUtil.dateToStr(vo.getDataEmissao());
		} else if (token.equalsIgnoreCase("usuarioComprador")){
			return vo.getUsuario().getPessoa().getNome();
		}
		return "";
	}
	
}
