/*
 * Turns an exported BI definition into a BusinessIntelligence entity through the XML entity
 * utility, then prepares and saves it. Each entry point converts its input to an entity, applies
 * nullIdsBean and passes it to doAfterImport. doAfterImport attaches the company, rebuilds the
 * generation formats, points child objects back at their parents and persists the result.
 */
package selverio.utilities.impl.importexportbi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BusinessIntConsSQL;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.BusinessIntelligenceDados;
import selverio.model.vo.BusinessIntelligenceFiles;
import selverio.model.vo.BusinessIntelligenceFormGer;
import selverio.model.vo.BusinessJavaClassCode;
import selverio.model.vo.CheckNodeBI;
import selverio.model.vo.ClasseModeloBI;
import selverio.model.vo.DadoAdicionalBI;
import selverio.model.vo.Empresa;
import selverio.model.vo.FormatoGeracaoBI;
import selverio.model.vo.OrderNodeBI;
import selverio.model.vo.ValorFixoDadoAdicional;
import selverio.model.vo.WhereNodeBI;
import selverio.properties.LocalProperties;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;

import org.apache.commons.codec.binary.Hex;

class AuxImportBi {

	public AuxImportBi() {
	}

	/**
	 * Expects conteudo as a hex string and numeroVersao and numeroVersaoRep as Long. A missing
	 * conteudo or a wrong type raises an exception, which is rewrapped below.
	 */
	public BusinessIntelligence importarDataBI(HashMap h, Empresa emp) throws ExceptionService {
		try {
			String serial = (String) h.get("serialBI");
			Long numeroVersao = (Long) h.get("numeroVersao");
			String numeroControle = (String) h.get("numeroControle");
			Long numeroVersaoRep = (Long) h.get("numeroVersaoRep");
			String conteudo = (String) h.get("conteudo");

			byte[] content = Hex.decodeHex(conteudo.toCharArray());
			BusinessIntelligence b = importarDataBI(content);
			// The map values are set after parsing, so they replace what the content carried, and
			// before nullIdsBean and the save.
			b.setNumeroVersao(numeroVersao);
			b.setNumeroVersaoRep(numeroVersaoRep);
			b.setSerialLocalBI(serial);
			b.setNumeroControle(numeroControle);
			CoreUtilityFactory.getUtilityObjectBeans().nullIdsBean(b);
			return doAfterImport(b, emp);
		} catch (Exception ex) {
			throw new ExceptionService("Erro ao importar o BI", ex);
		}

	}

	/**
	 * Shared XML step for the map and binary paths: the bytes must already be decoded from hex,
	 * and the local codigoVersao is passed as a Long.
	 */
	public BusinessIntelligence importarDataBI(byte[] conteudoBI) throws ExceptionService {
		return (BusinessIntelligence) CoreUtilityFactory.getUtilityExportImportEntityXML()
				.fileToEntity(new ByteArrayInputStream(conteudoBI), new Long(LocalProperties.getInstance().getCodigoVersao()), false);
	}

	public BusinessIntelligence importarDataBI(File file, Empresa emp) throws ExceptionService {
		BusinessIntelligence b = (BusinessIntelligence) CoreUtilityFactory.getUtilityExportImportEntityXML().fileToEntity(file,
				new Long(LocalProperties.getInstance().getCodigoVersao()), false);
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("object", b);
		CoreUtilityFactory.getUtilityObjectBeans().nullIdsBean(b);
		return doAfterImport(b, emp);
	}

	/**
	 * Grupos are emptied and formatosGeracao is replaced by a fresh list of every available
	 * format, so formats from the content are discarded. The lists iterated below must be
	 * non-null, since a for-each over null throws NullPointerException.
	 */
	private BusinessIntelligence doAfterImport(BusinessIntelligence b, Empresa emp) throws ExceptionService {
		b.setEmpresa(emp);
		b.setGrupos(new ArrayList());
		b.setFormatosGeracao(getAllFormatos());

		atualizarValorFixoBi(b.getDadosAdicionalBI());

		// Content without a structure version is treated as version 1.
		if (b.getNrVersaoEstruturaBI()==null) b.setNrVersaoEstruturaBI(1);
		
		// Each loop restores the reference from child to parent. Here only top-level
		// DadoAdicionalBI get setBusinessInteligence; nested ones are reached only through
		// atualizarValorFixoBi.
		for (DadoAdicionalBI dadosAdicionalBI : b.getDadosAdicionalBI()) {
			dadosAdicionalBI.setBusinessInteligence(b);
		}
		for (BusinessIntelligenceFiles businessIntelligenceFile : b.getBusinessIntelligenceFiles()) {
			businessIntelligenceFile.setBusinessIntelligence(b);

		}
		for (BusinessIntelligenceDados dadosImagen : b.getDadosImagens()) {
			dadosImagen.setBusinessIntelligence(b);
		}

		for (BusinessIntelligenceFormGer formatosGeracao : b.getFormatosGeracao()) {
			formatosGeracao.setBusinessIntelligence(b);
		}
		if (b.getBusinessIntelligenceObjetos() != null
				&& b.getBusinessIntelligenceObjetos().getClasseModeloBI() != null) {
			ClasseModeloBI cl = b.getBusinessIntelligenceObjetos().getClasseModeloBI();

			for (WhereNodeBI nodosCondicao : cl.getNodosCondicao()) {
				nodosCondicao.setClasseModelo(cl);
			} 
			for (OrderNodeBI order : cl.getNodosOrdenacao()) {
				order.setClasseModelo(cl);
			} 
			for (CheckNodeBI check : cl.getNodosSelecao()) {
				check.setClasseModelo(cl);
			}
			cl.setBusinessIntelligenceObjetos(b.getBusinessIntelligenceObjetos());

		}
		if (b.getBusinessIntConsSQL()!=null){
			BusinessIntConsSQL bs = b.getBusinessIntConsSQL();
			for(BusinessIntConsSQL consultasSQL : bs.getConsultasSQL()){
				consultasSQL.setBusinessIntConsSQL(bs);
			}
		}
		
		if (b.getBusinessJavaClassCode()!=null){
			BusinessJavaClassCode bo = b.getBusinessJavaClassCode();
			bo.setBusinessIntelligence(b);
			
		}
		// Callers receive the instance returned by simpleSave.
		return (BusinessIntelligence) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), b);

	}

	/**
	 * Walks the DadoAdicionalBI tree depth first, linking each fixed value to its owner; recursion
	 * ends at an empty child list.
	 */
	private void atualizarValorFixoBi(List<DadoAdicionalBI> dados) {
		for (DadoAdicionalBI dadosAdicionais : dados) {
			for (ValorFixoDadoAdicional valorFixo : dadosAdicionais.getValorFixo()) {
				valorFixo.setDadoAdicional(dadosAdicionais);
			}
			atualizarValorFixoBi(dadosAdicionais.getDadoAdicionalBIFilhos());
		}

	}

	public BusinessIntelligence importarBIBinario(File f, Empresa emp) throws ExceptionService {
		try {
			byte[] data = Files.readAllBytes(f.toPath());
			return importarBIBinario(data, emp);
		} catch (Throwable ex) {
			throw new ExceptionService("Erro ao importar o BI", ex);
		}

	}

	public BusinessIntelligence importarBIBinario(byte[] data, Empresa emp) throws ExceptionService {
		try {
			// The input is hex text read with the platform default charset, so the text 0aff
			// becomes the two bytes 0x0A and 0xFF. Odd length or non-hex characters make decodeHex
			// throw, and that is wrapped below.
			data = Hex.decodeHex(new String(data).toCharArray());
			BusinessIntelligence b = importarDataBI(data);
			CoreUtilityFactory.getUtilityObjectBeans().nullIdsBean(b);
			return doAfterImport(b, emp);
		} catch (Throwable ex) {
			throw new ExceptionService("Erro ao importar o BI", ex);
		}
	}

	/**
	 * Builds one BusinessIntelligenceFormGer per FormatoGeracaoBI returned by simpleFindAll with
	 * "indice", each with liberar set to 1; doAfterImport sets the owning BI afterwards.
	 */
	private List<BusinessIntelligenceFormGer> getAllFormatos() throws ExceptionService {
		List<FormatoGeracaoBI> formatosDisp = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormatoGeracaoBI(), "indice");
		List toAdd = new LinkedList();
		for (FormatoGeracaoBI formatoGeracaoBI : formatosDisp) {
			BusinessIntelligenceFormGer baux = new BusinessIntelligenceFormGer();
			baux.setFormatoGeracaoBI(formatoGeracaoBI);
			baux.setLiberar((short) 1);
			toAdd.add(baux);
		}
		return toAdd;
	}

}
