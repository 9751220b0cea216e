/*
 * Exposes SPED PIS/COFINS generation and deletion as request-driven service calls. Each method
 * reads the SpedPisCofins record from the request attribute spedPisCofins, and the generation
 * methods also read the output File from the attribute file. The 002 call hands them to
 * SpedPisCofinsWritter and the 003 call to SpedPisCofinsWritter003_1, while deletion passes the
 * record to the SPED PIS/COFINS DAO.
 */
package selverio.service.impl.spedpiscofins;

import java.io.File;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.SpedPisCofins;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.spedpiscofins.exceptions.SpedPisCofinsStructureException;
import selverio.service.impl.spedpiscofins.exceptions.SpedPisCofinsWritterException;
import selverio.service.impl.spedpiscofins.versao.SpedPisCofinsWritter;
import selverio.service.impl.spedpiscofins.versao003.SpedPisCofinsWritter003_1;

public class ServiceSpedPisCofins extends CoreService{

	/**
	 * Each constant's value matches the name of one method below, including the spelling
	 * deletarSpedPisCofis.
	 */
	public static final String GERAR_SPED_PIS_COFINS_002 = "gerarSpedPisCofins002";	
	public static final String GERAR_SPED_PIS_COFINS_003 = "gerarSpedPisCofins003";	
	public static final String DELETAR_SPED_PIS_COFINS = "deletarSpedPisCofis";
	
	/**
	 * Returns true only after the writer finishes; writer errors propagate as the declared
	 * exceptions.
	 */
	public Object gerarSpedPisCofins002(CoreRequestContext r) throws SpedPisCofinsWritterException, ExceptionDatabase, ExceptionService, SpedPisCofinsStructureException {
		SpedPisCofins vo = (SpedPisCofins) r.getAttribute("spedPisCofins");
		File file = (File) r.getAttribute("file");
		new SpedPisCofinsWritter().spedPisCofinsWritter(vo, file);
		return true;
	}
	
	public Object gerarSpedPisCofins003(CoreRequestContext r) throws SpedPisCofinsWritterException, ExceptionDatabase, ExceptionService, SpedPisCofinsStructureException {
		SpedPisCofins vo = (SpedPisCofins) r.getAttribute("spedPisCofins");
		File file = (File) r.getAttribute("file");
		new SpedPisCofinsWritter003_1().spedPisCofinsWritter(vo, file);
		return true;
	}

	public void deletarSpedPisCofis(CoreRequestContext r) throws ExceptionDatabase {
		SpedPisCofins vo = (SpedPisCofins) r.getAttribute("spedPisCofins");
		CoreDAOFactory.getInstance().getDAOSpedPisCofins().deletarSpedPisCofins(vo);	
	}
}
