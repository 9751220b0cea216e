/*
 * Maps a template token name to text taken from an Rps object for an NFS-e e-mail. Instances come
 * only from getInstance, because the constructor is private.
 */
package selverio.utilities.impl.nfse;

import selverio.model.vo.Rps;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;

public class UtilNFSeBuildText {

	Logger logger = Logger.getLogger(getClass());	
	
	private UtilNFSeBuildText() {		
	}
	
	/**
	 * Token names match regardless of case. A null token, a null vo, or a token that matches none
	 * of the seven names gives an empty string. Each branch reads straight down the object graph,
	 * for example empresa, pessoa, complemento, cnpj.
	 */
	public String getValueEmail(String token, Rps vo) {
		
		if (token == null || vo == null)
			return "";
		
		if (token.equalsIgnoreCase("dataEmissaoNFSe")) {
			return DateUtil.dateToStr(vo.getDataEmissao());				
		}else if(token.equalsIgnoreCase("numeroNFSe")) {
			return vo.getNumeroNFse().toString();
		}else if(token.equalsIgnoreCase("cnpjemissorNFSe")) {
			return vo.getEmpresa().getPessoa().getComplemento().getCnpj();
		}else if(token.equalsIgnoreCase("cnpjtomadorNFSe")) {
			return vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj();
		}else if(token.equalsIgnoreCase("codigoVerificacaoNFSe")) {
			return vo.getCodigoVerificacao();
		}else if(token.equalsIgnoreCase("numerorpsNFSe")) {
			return vo.getIdentificador().toString();
		}else if(token.equalsIgnoreCase("serierpsNFSe")) {
			return vo.getSerie();
		} 					
		
		return "";
	}
	
	/**
	 * Each call returns a new instance, so callers share no state.
	 */
	public static UtilNFSeBuildText getInstance() {
		return new UtilNFSeBuildText();
	}

}
