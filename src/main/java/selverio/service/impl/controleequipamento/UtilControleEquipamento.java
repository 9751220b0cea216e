/*
 * Holds the HQL queries behind the equipment-delivery service. Delivery records form a chain in
 * which a newer ItemControleEquipamento points to the one it replaces through itemAnterior, so a
 * record that no other record references is the current one. The report method runs such a query,
 * turns the rows into maps, and asks the core report service to fill a compiled Jasper file found
 * under the working directory.
 */
package selverio.service.impl.controleequipamento;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsControleEquipamento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilControleEquipamento {

	/**
	 * The subquery excludes any item that already has a delivery record for this collaborator
	 * whose collaborator still has the same function, so only undelivered items come back.
	 */
	@SuppressWarnings("unchecked")
	public List buscarEquipamentosSemEntrega(Colaborador colaborador,
			Date dataEntrega) {

		String hql = " select distinct(itemEq) " + 
				" from ParametrizacaoEquipamentoSeguranca parametrizacao " +
				" inner join parametrizacao.itemEquipamento itemEq " +
				" inner join parametrizacao.funcao func " +
				" where " + 
				" func = :funcaoColaborador " +
				" and " +
				" not exists ( select itemEqui " +
				 "               from ItemControleEquipamento itemEqui " +
				 "               where itemEqui.itemEquipamento = itemEq and " +
				 "               itemEqui.controleEntregaEquipamento.colaborador = :colaborador " +
				 "               and " +
				 "               itemEqui.controleEntregaEquipamento.colaborador.funcao = :funcaoColaborador " +
				"    ) ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("funcaoColaborador", colaborador.getFuncao())
				.setEntity("colaborador", colaborador).list();
		return ret;
	}
	
	/**
	 * The product filter works through a flag bound as a parameter: with produto null,
	 * filtrarProduto is 0, the first branch of the OR is true and every product matches. With a
	 * product, the flag is 1 and its identifier must match. idProduto is bound to 0 in the
	 * unfiltered case, because the query always names that parameter.
	 */
	@SuppressWarnings("unchecked")
	public JasperPrint findEquipamentosVencidos(HashMap parametros, Date dataVencimento, Produto produto, Short ordenacao) throws ExceptionService
	{
		Integer filtrarProduto = 0;
		Long idProduto = 0L;
		if ( produto != null ){
			filtrarProduto = 1;
			idProduto = produto.getIdentificador();
		}
		
		// Only current records, those that no later record references, with dataVencimento on or
		// before the given date are listed. The aliases become the keys of each row map.
		String hql = " select " +
		
				" item.itemEquipamento.produto.nome as PRODUTO, " +
				" item.dataVencimento as DATA_VENCIMENTO, " +
				" item.controleEntregaEquipamento.colaborador.pessoa.nome as COLABORADOR "+
				" , item.controleEntregaEquipamento.colaborador.numeroRegistro as REGISTRO " +
				
				" from ItemControleEquipamento item " +
				" where " + 				
				" (:filtrarProduto = 0 or item.itemEquipamento.produto.identificador = :idProduto ) and " + 
				" item.dataVencimento <= :dataVencimento " +
				" and " +
				" not exists (select itemE from ItemControleEquipamento itemE where itemE.itemAnterior = item) " + getOrdenacao(ordenacao); 
				
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).
				setLong("idProduto", idProduto).setDate("dataVencimento", dataVencimento).
				setInteger("filtrarProduto", filtrarProduto).
				setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		
		// The report path is resolved against the JVM working directory, so the reports folder
		// must sit under the directory the application was started from.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "segurancatrabalho" 
				+ File.separator + "controleentregaequipamento" + File.separator + "LISTAGEM_MANUTENCAO_EQUIPAMENTO.jasper";
		
		// A fresh context carries the path, the caller's parameters and the row maps under the
		// names the report service reads. "getJasperPrintDataSource" selects its operation.
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("path", path);
		request.setAttribute("parametros", parametros);
		request.setAttribute("dados", ret);
		
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(request, "getJasperPrintDataSource");
		return jasperPrint;
	}
	
	/**
	 * Any value other than ORDENAR_COLABORADOR, including an unknown one, sorts by expiry date. A
	 * null value throws NullPointerException.
	 */
	private String getOrdenacao(Short ordenacao) { 
 		if (ordenacao.equals(ConstantsControleEquipamento.ORDENAR_COLABORADOR))
			return " order by item.controleEntregaEquipamento.colaborador.pessoa.nome ";
		else	
			return " order by item.dataVencimento ";
	}		

	/**
	 * Returns the entities themselves, not maps: the collaborator's current records with an expiry
	 * on or before dataEntrega.
	 */
	public List findEquipamentosVencidos(Date dataEntrega, Colaborador colaborador) 
	{
		String hql = " select itemControle from ItemControleEquipamento itemControle " + 
				 " where " + 
						 
				 " itemControle.controleEntregaEquipamento.colaborador = :colaborador " +
				 " and " + 
				 " not exists (select itemE from ItemControleEquipamento itemE where itemE.itemAnterior = itemControle ) " + 
				 " and " + 
				 " itemControle.dataVencimento <= :dataEntrega";
		
		List ret =  CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("colaborador", colaborador).
				setDate("dataEntrega", dataEntrega).list();
		
		return ret;
	}
}
