/*
 * Builds the NCM listing of own invoiced notes. putDadosNotas assembles an HQL query whose CFOP
 * and NCM range conditions grow with the lists passed in, binds the matching parameters, and
 * returns one alias-keyed map per fiscal-book item. The entry method then writes period, company,
 * report type and fecho into the shared params map and lets the report options service see that
 * map. It finally passes the rows and the map to the report service for the
 * LISTAGEM_RELACAO_NCM_FATURADOS_DIPJ template.
 */
package selverio.service.impl.listagensfiscais;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGerarListagemRelacaoNcmFaturadosDIPJ {
	
	/**
	 * ncm and cfop must be non-null lists of maps; either may be empty. Rows are not totalled here
	 * and arrive ordered by NCM code, CFOP code and emission date. params is filled before the
	 * options service receives it.
	 */
	protected JasperPrint gerarListagemRelacaoNCMFaturadosDIPJ(List ncm,List cfop, Date dataIn, Date dataFim, Empresa empresa, Integer tipoRelatorio,Nodo nodo,String fecho,HashMap params) throws ExceptionService {
		List<HashMap> dados = new ArrayList<HashMap>();		
		
		dados.addAll(putDadosNotas(ncm,cfop,dataIn,dataFim,empresa));		
		setarParametros(dataIn,dataFim,empresa,tipoRelatorio,fecho,params);

		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");

		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()+ File.separator + "controladoria" + File.separator + "gestaotributos"
				+ File.separator + "listagens" + File.separator + "listagemrelacaoncmfaturadosdipj" + File.separator + "LISTAGEM_RELACAO_NCM_FATURADOS_DIPJ.jasper";
		
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
			
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		
		return jasperPrint;
	}

	private List putDadosNotas(List ncm,List cfop,Date dataIn,Date dataFim,Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Keeps notes emitted within the period, for the given company, whose situation code is
		// one of five fixed values. Values are read per item with no aggregation, and
		// DATA_ENTRADA_SAIDA carries the emission date.
		String st = "select il.valorTotal as VALOR_CONTABIL, il.vrIcmsTributado as VR_BC_ICMS, il.vrIcms as VR_ICMS, il.vrIcmsSemAprov as VR_ICMS_SA, il.vrIcmsOutros as VR_ICMS_OUTROS, " +
					 "il.vrIcmsIsento as VR_ICMS_ISENTO, il.vrBcCalculoIcmsSt as VR_BC_ICMS_ST, il.vrIcmsSt as VR_ICMS_ST, n.serie as SERIE, " + 
					 "n.numeroNota as NUMERO_NOTA, il.cfop.codigo as CODIGO_CFOP, i.produto.ncm.codigo as CODIGO_NCM, i.produto.ncm.descricao as DESCRICAO_NCM, n.dataEmissaoNota as DATA_ENTRADA_SAIDA " +
					 "  from NotaFiscalPropria n inner join n.situacaoDocumento s inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal il " +
					 "where n.dataEmissaoNota between :dataIn and :dataFim and (s.codigo= :cod1 or s.codigo=:cod2 or s.codigo =:cod3 or s.codigo=:cod4 or s.codigo=:cod5) and n.empresa = :empresa";
		
		// Each CFOP range map adds a between disjunct numbered from 1; the disjuncts are ORed
		// inside one parenthesis. Dots are stripped from the stored code, so stored '5.102'
		// becomes '5102' and falls in a range '5101' to '5199' by string comparison. An empty list
		// adds nothing and leaves CFOP unrestricted.
		if(!cfop.isEmpty()){
			st+=" and (";
			int i =1;
			for(Object o:cfop){
				HashMap h = (HashMap)o;
				  st+=" replace(il.cfop.codigo,'.','') between :cfopInicial"+i+" and :cfopFinal"+i;
				  if(i < cfop.size()){
					  st+=" or ";
				  }
				 i++;
			}
			st+=")";
		}			
	
		// NCM ranges are built the same way but compare the stored code as is, without removing
		// dots.
		if(!ncm.isEmpty()){
			st+=" and (";
			int i =1;
			for(Object o:ncm){
				HashMap h = (HashMap)o;
				  st+=" i.produto.ncm.codigo between :ncmInicial"+i+" and :ncmFinal"+i;
				  if(i < ncm.size()){
					  st+=" or ";
				  }
				 i++;
			}
			st+=")";
		}			
		
		st+=" order by i.produto.ncm.codigo,il.cfop.codigo,n.dataEmissaoNota";
		
		Query q = s.createQuery(st);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", empresa);		
		q.setString("cod1","00");
		q.setString("cod2","01");
		q.setString("cod3","06");
		q.setString("cod4","07");
		q.setString("cod5","08");
		// Binding iterates the same lists again from index 1, so the nth map fills the nth pair of
		// names generated above. Each map must carry CFOP_INICIAL and CFOP_FINAL, or NCM_INICIAL
		// and NCM_FINAL.
		int idxCfop = 1;
		for(Object o:cfop){
			HashMap h = (HashMap)o;
			q.setParameter("cfopInicial"+idxCfop, h.get("CFOP_INICIAL"));
			q.setParameter("cfopFinal"+idxCfop, h.get("CFOP_FINAL"));
			idxCfop++;
		}
		int idxNcm = 1;
		for(Object o:ncm){
			HashMap h = (HashMap)o;
			q.setParameter("ncmInicial"+idxNcm, h.get("NCM_INICIAL"));
			q.setParameter("ncmFinal"+idxNcm, h.get("NCM_FINAL"));
			idxNcm++;
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}	
	
	/**
	 * The single company's id goes into both ID_EMPRESA_INICIAL and ID_EMPRESA_FINAL, so the
	 * report sees a one-company range. empresa must be non-null.
	 */
	private void setarParametros(Date dataInicial,Date dataFinal,Empresa empresa,Integer tipoRelatorio,String fecho,HashMap params){
		
		
		params.put("DATA_INICIAL", dataInicial);
		params.put("DATA_FINAL", dataFinal);

		params.put("ID_EMPRESA_INICIAL",empresa.getIdentificador());
		params.put("ID_EMPRESA_FINAL", empresa.getIdentificador());

		params.put("TIPO_RELATORIO", tipoRelatorio);
		params.put("FECHO", fecho);		
	}
	
	

}
