/*
 * Looks up and creates color grades for products. Each public method reads its inputs from named
 * attributes of a CoreRequestContext, passes them to the grade-color DAO from CoreDAOFactory, and
 * returns the DAO result unchanged. The only write path is criaESalvaGradeUnica, which saves a new
 * product grade through the product DAO.
 */
package selverio.service.impl.gradecorservice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Cor;
import selverio.model.vo.GradeCor;
import selverio.model.vo.Produto;
import selverio.model.vo.ProdutoGrade;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGradeCor extends CoreService {

	/**
	 * Each constant's value spells the name of one method in this class, and callers pass the
	 * constant to execute together with a filled request context.
	 */
	public static final String FIND_PRIMEIRA_GRADE_COR = "findPrimeiraGradeCor";
	public static final String FIND_GRADE_PRINCIPAL = "findGradeCorPrincipal";
	public static final String FIND_GRADE_COR = "findGradeCor";
	public static final String FIND_FIRST_GRADE_COR_POR_COD_BARRAS_PRODUTO = "findfirstGradeCorCodBarrasProduto";
	public static final String FIND_GRADE_COR_POR_COD_BARRAS = "findGradeCorCodigoBarras";
	public static final String CRIAR_SALVAR_GRADE_UNICA_PRODUTO = "criaESalvaGradeUnica";

	public Object findPrimeiraGradeCor(CoreRequestContext r){
		Produto prod = (Produto)r.getAttribute("produto");
		return CoreDAOFactory.getInstance().getDAOGradeCor().findPrimeiraGradeCor(prod);
	}

	public Object findGradeCorPrincipal(CoreRequestContext r){
		Produto pr = (Produto) r.getAttribute("produto");
		return CoreDAOFactory.getInstance().getDAOGradeCor().findGradeCorPrincipal(pr);
	}

	/**
	 * Unlike the other lookups, this one takes the product as an id under the attribute idProduto,
	 * not as a Produto object.
	 */
	public List findGradeCor(CoreRequestContext r) {

		Long idProduto = (Long) r.getAttribute("idProduto");

		return  CoreDAOFactory.getInstance().getDAOGradeCor().findGradeCor(idProduto);
	}
	
	public Object findfirstGradeCorCodBarrasProduto(CoreRequestContext r) {

		String codBarras = (String) r.getAttribute("codBarras");

		return  CoreDAOFactory.getInstance().getDAOGradeCor().findfirstGradeCorCodBarrasProduto(codBarras);
	}

	public Object findGradeCorCodigoBarras(CoreRequestContext r) {

		String codBarras = (String) r.getAttribute("codBarras");

		return  CoreDAOFactory.getInstance().getDAOGradeCor().findGradeCorCodigoBarras(codBarras);
		
	}
	
	public GradeCor criaESalvaGradeUnica(CoreRequestContext cq) throws ExceptionDatabase{
		Produto prod = (Produto)cq.getAttribute("produto");
		Cor cor = (Cor) cq.getAttribute("cor");
		// Checks for an existing first grade before anything else, so a product that already has
		// one gets it back and nothing is created or saved.
		GradeCor found = (GradeCor) CoreDAOFactory.getInstance().getDAOGradeCor().findPrimeiraGradeCor(prod);
		if (found == null){
			// With no grade yet, builds a ProdutoGrade stamped with the current date and the
			// product's company, holding a single active, non-principal GradeCor in the given
			// color; both objects are linked to each other before the save.
			ProdutoGrade pg = new ProdutoGrade();
			pg.setDataCadastro(new Date());
			pg.setEmpresa(prod.getEmpresa());
			pg.setProduto(prod);
			GradeCor g = new GradeCor();
			g.setCor(cor);
			g.setGradePrincipal((short)0);
			g.setAtivo((short)1);
			g.setProdutoGrade(pg);
			List a = new ArrayList();
			a.add(g);
			pg.setGradesCores(a);
			// The grade is read back from the object that saveOrUpdate returns, not from the local
			// g.
			ProdutoGrade prodGrade = (ProdutoGrade) CoreDAOFactory.getInstance().getDAOProduto().saveOrUpdate(pg);
			found = prodGrade.getGradesCores().get(0);
		}
		return found;
	}
	
	
	
}
