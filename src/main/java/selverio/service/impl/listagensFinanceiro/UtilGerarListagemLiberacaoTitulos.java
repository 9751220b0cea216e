/*
 * Produces the title-release listing. One native query loads titles with their release, note,
 * supplier and user names, filtered by company, due dates and whether a release exists. Each row
 * is then checked against the title's settlements and dropped when fully settled. The remaining
 * rows go to the core report service, with a report file under the working directory and the
 * caller's parameter map extended with the filter values. The service returns the filled
 * JasperPrint.
 */
package selverio.service.impl.listagensFinanceiro;

import java.io.File;
import java.math.BigDecimal;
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

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGerarListagemLiberacaoTitulos {

	JasperPrint gerarListagemLiberacaoTitulos(Integer tipoImpressao, Short filtrarDataVencimento, Date dataVencimentoInicial, Date dataVencimentoFinal, Short filtrarDataVencimentoBase, Date dataVencimentoBaseInicial, Date dataVencimentoBaseFinal, Integer dataImpresso, String fecho, Nodo nodo, HashMap parametros, Short filtrarEmpresa, Empresa empresa) throws ExceptionService {
		// Rows are maps keyed by the SQL column aliases, such as ID_TITULO, VALOR and
		// NOME_USUARIO.
		List<HashMap> todosTitulos = getTodosTitulosListagem(tipoImpressao, filtrarDataVencimento, dataVencimentoInicial, dataVencimentoFinal, filtrarDataVencimentoBase, dataVencimentoBaseInicial, dataVencimentoBaseFinal, filtrarEmpresa, empresa );

		List<HashMap> titulosParaImpressao = new ArrayList<HashMap>();
		// Each row costs one settlement query. A title linked to several releases appears once per
		// release and is checked each time.
		for (HashMap hashMap : todosTitulos) {
			if (!isBaixado((Integer) hashMap.get("ID_TITULO"), (BigDecimal) hashMap.get("VALOR"))) {
				titulosParaImpressao.add(hashMap);
			}
		}

		// The report location depends on the JVM working directory: user.dir followed by
		// reports/list/.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "list" + File.separator;

		// Writes the filters into the caller's own map, so the report can print them and the map
		// keeps the added keys afterwards.
		parametros.put("TIPO_IMPRESSAO", tipoImpressao);
		parametros.put("FILTRAR_DATA_VENCIMENTO", filtrarDataVencimento);
		parametros.put("DATA_VENCIMENTO_INICIAL", dataVencimentoInicial);
		parametros.put("DATA_VENCIMENTO_FINAL", dataVencimentoFinal);
		parametros.put("FILTRAR_DATA_VENCIMENTO_BASE", filtrarDataVencimentoBase);
		parametros.put("DATA_VENCIMENTO_BASE_INICIAL", dataVencimentoBaseInicial);
		parametros.put("DATA_VENCIMENTO_BASE_FINAL", dataVencimentoBaseFinal);
		parametros.put("DATA_IMPRESSO", dataImpresso);
		parametros.put("FECHO", fecho);

		CoreRequestContext listagemLiberacaoTitulos = new CoreRequestContext();
		listagemLiberacaoTitulos.setAttribute("dados", titulosParaImpressao);
		listagemLiberacaoTitulos.setAttribute("path", path + "LISTAGEM_LIBERACAO_TITULOS.jasper");
		listagemLiberacaoTitulos.setAttribute("parametros", parametros);

		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(listagemLiberacaoTitulos, "getJasperPrintDataSource");
		return jasperPrint;
	}

	/**
	 * TIPO_IMPRESSAO picks by release: 1 keeps only titles with a release record, 2 only those
	 * without, and 3 keeps all; any other value matches no row. The company condition is skipped
	 * only when its flag is 0. The date ranges apply only when their flag equals 1, and BETWEEN
	 * includes both ends.
	 */
	private List<HashMap> getTodosTitulosListagem(Integer tipoImpressao, Short filtrarDataVencimento, Date dataVencimentoInicial, Date dataVencimentoFinal, Short filtrarDataVencimentoBase, Date dataVencimentoBaseInicial, Date dataVencimentoBaseFinal,Short filtrarEmpresa, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Release, note, supplier and user tables are left joined, so a title missing any of them
		// still appears with null columns. Only the title owner, PP, is an inner join.
		Query q = s.createSQLQuery(" "
				+ " SELECT      T.ID_TITULO,  "
				+ " 	T.VALOR,  "
				+ " 	T.DATA_VENCIMENTO,  "
				+ "     T.DATA_VENCIMENTO_BASE, "
				+ " 	NT.NUMERO_NOTA,  "
				+ " 	NT.SERIE,  "
				+ " 	LT.ID_LIBERACAO_TITULOS,  "
				+ "     PP.NOME AS NOME_TITULO , "
				+ " 	P.NOME,  "
				+ " 	P2.NOME		             AS NOME_USUARIO,  "
				+ " 	LT.DATA_CADASTRO 	     AS DATA_LIBERACAO  "
				+ " FROM      TITULO                      T  "
				+ " INNER JOIN PESSOA PP ON PP.ID_PESSOA = T.ID_PESSOA "
				+ " LEFT JOIN ITEM_LIBERACAO_TITULO LTT ON (LTT.ID_TITULO           = T.ID_TITULO)  "
				+ " LEFT JOIN LIBERACAO_TITULOS          LT ON (LT.ID_LIBERACAO_TITULOS = LTT.ID_LIBERACAO_TITULO)  "
				+ " LEFT JOIN NOTA_TERCEIROS             NT ON (NT.ID_NOTA_TERCEIROS    = T.ID_NOTA_TERCEIROS)  "
				+ " LEFT JOIN UNIDADE_FAT_FORN          UFF ON (UFF.ID_UNIDADE_FAT_FORN = NT.ID_UNIDADE_FAT_FORN)  "
				+ " LEFT JOIN FORNECEDOR                  F ON (UFF.ID_FORNECEDOR       = F.ID_FORNECEDOR)  "
				+ " LEFT JOIN PESSOA                      P ON (F.ID_PESSOA             = P.ID_PESSOA)  "
				+ " LEFT JOIN USUARIO                     U ON (U.ID_USUARIO            = LT.ID_USUARIO)  "
				+ " LEFT JOIN PESSOA                     P2 ON (U.ID_PESSOA             = P2.ID_PESSOA)  "
				+ " WHERE  (:FILTRAR_EMPRESA = 0 OR T.ID_EMPRESA = :ID_EMPRESA) AND  (:FILTRAR_DATA_VENCIMENTO    <> 1 OR T.DATA_VENCIMENTO      BETWEEN :DATA_VENCIMENTO_INICIAL      AND :DATA_VENCIMENTO_FINAL)  "
				+ " AND (:FILTRAR_DATA_VENCIMENTO_BASE <> 1 OR T.DATA_VENCIMENTO_BASE BETWEEN :DATA_VENCIMENTO_BASE_INICIAL AND :DATA_VENCIMENTO_BASE_FINAL)  "
				+ " AND ((:TIPO_IMPRESSAO = 1 AND LT.ID_LIBERACAO_TITULOS IS NOT NULL) OR      ( :TIPO_IMPRESSAO = 2 AND LT.ID_LIBERACAO_TITULOS IS     NULL) OR      ( :TIPO_IMPRESSAO = 3))  "
				+ " ORDER BY      LT.ID_LIBERACAO_TITULOS,      T.ID_TITULO,      P.ID_PESSOA,      PP.ID_PESSOA,       NT.ID_NOTA_TERCEIROS,      T.DATA_VENCIMENTO,      T.DATA_VENCIMENTO_BASE,  "
				+ " NT.NUMERO_NOTA ");
		q.setInteger("TIPO_IMPRESSAO", tipoImpressao);

		q.setShort("FILTRAR_DATA_VENCIMENTO", filtrarDataVencimento);
		q.setDate("DATA_VENCIMENTO_INICIAL", dataVencimentoInicial);
		q.setDate("DATA_VENCIMENTO_FINAL", dataVencimentoFinal);
		q.setShort("FILTRAR_DATA_VENCIMENTO_BASE", filtrarDataVencimentoBase);
		q.setDate("DATA_VENCIMENTO_BASE_INICIAL", dataVencimentoBaseInicial);
		q.setDate("DATA_VENCIMENTO_BASE_FINAL", dataVencimentoBaseFinal);
		q.setShort("FILTRAR_EMPRESA", filtrarEmpresa);
		// The company id is bound even when unused, because Hibernate requires every named
		// parameter to have a value. When the flag is not 1, the id is 0 and empresa is never
		// read, so it may then be null.
		q.setLong("ID_EMPRESA", filtrarEmpresa.equals(Short.valueOf((short) 1))?empresa.getIdentificador().longValue():0L);
		// Each row becomes a map from column alias to value rather than an Object array.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * Sums every settlement of the title, with COALESCE giving 0 when there are none, and treats
	 * the title as settled when its value minus that sum is zero or less. A value of 100 with
	 * settlements of 60 and 40 leaves 0, so the title is settled; with only 60, 40 remains and the
	 * title is listed.
	 */
	private boolean isBaixado(Integer idTitulo, BigDecimal valorTitulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query =
		" SELECT COALESCE(SUM(BT.VALOR), 0) " + " FROM BAIXA_TITULO BT" + " WHERE BT.ID_TITULO = :ID_TITULO ";
		Query q = s.createSQLQuery(query);
		q.setInteger("ID_TITULO", idTitulo);
		BigDecimal sumBaixas = (BigDecimal) q.uniqueResult();
		return (valorTitulo.doubleValue() - sumBaixas.doubleValue()) <= 0;
	}

}
