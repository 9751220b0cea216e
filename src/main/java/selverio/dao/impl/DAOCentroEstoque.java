/*
 * Finds CentroEstoque rows on the shared Hibernate session: a company's default stock center, the
 * same for a partner, the other centers under a code prefix, and a center where a product is
 * located. The two default lookups read the full list instead of calling uniqueResult. A duplicate
 * default then raises ExceptionService with a readable message rather than a Hibernate error, and
 * a missing one gives null.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCentroEstoque extends CoreBaseDAO {

    public Class getVOClass() {
        return CentroEstoque.class;
    }

    /**
     * Método responsável por retornar o centro de estoque padrão
     * de uma determinada empresa.
     *
     * @param e
     * @return
     * @throws ExceptionService
     */
    public CentroEstoque findCentroEstoquePadraoEmpresa(Empresa e) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from CentroEstoque e where e.empresa = :emp and  e.tipoCentroEstoque = :tipo and e.tipoEstProprioTerceiros = :tipoEstProprioTerceiros");
        q.setEntity  ("emp",  e);
        // tipoCentroEstoque and tipoEstProprioTerceiros are both matched on code 1 here.
        q.setShort   ("tipo", (short) 1);
        q.setShort   ("tipoEstProprioTerceiros", (short) 1);
        List l = q.list();
        if(l.size() > 1)
            throw (new ExceptionService("Existe mais de um centro de estoque padrão para a empresa."));
        if(l.isEmpty())
            return null;
        return (CentroEstoque) l.get(0);
    }

    /**
     * Método responsável por retornar o centro de estoque padrão
     * de uma determinada empresa para um parceiro.
     *
     * @param e
     * @param p
     * @return
     * @throws ExceptionService
     */
    public CentroEstoque findCentroEstoquePadraoEmpresa(Empresa e, Pessoa p) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from CentroEstoque e where e.empresa = :emp  and e.tipoCentroEstoque = :tipo and e.parceiro = :parceiro and e.tipoEstProprioTerceiros=:tipoEstProprioTerceiros");
        q.setEntity  ("emp",       e);
        q.setShort   ("tipo",      (short) 1);
        // Differs from the one-argument overload only in tipoEstProprioTerceiros code 2 and the
        // parceiro filter; p is also read for its name when building the duplicate error.
        q.setShort   ("tipoEstProprioTerceiros",(short)2);
        q.setEntity  ("parceiro",  p);
        List l = q.list();
        if(l.size() > 1)
            throw (new ExceptionService("Existe mais de um centro de estoque padrão para o parceiro: " + p.getNome()) );
        if(l.isEmpty())
            return null;
        return (CentroEstoque) l.get(0);
    }
    
    public List<CentroEstoque> findCentroEstoqueAnalitico(CentroEstoque centroEstoque){
    	// The code must have at least 7 characters or substring throws; for code "1234567890" the
    	// prefix is "1234567", so every other center whose code starts with "1234567" is returned,
    	// ordered by code.
    	String codigoSintetico = centroEstoque.getCodigo().substring(0, 7);
    	Session s = CoreBdUtil.getInstance().getSession();
    	Query q = s.createQuery("FROM CentroEstoque c WHERE c.codigo LIKE :codigoSintetico AND c.codigo <> :codigo ORDER BY c.codigo");
    	q.setText("codigoSintetico", codigoSintetico + "%");
    	// Excluding the given code keeps the center itself out of its own list.
    	q.setText("codigo", centroEstoque.getCodigo());
    	return q.list();
    }
    
    
    
    
    public CentroEstoque findCentroEstoquePorLocalizacaoProdutos(Produto produto, Empresa empresa){

		Session s = CoreBdUtil.getInstance().getSession();
		// Walks from the location item through gradeCor.produtoGrade to the product, and through
		// its location record to the center and its company.
		Query q = s.createQuery("select c.prodLocCentroEstoque.centroEstoque FROM ProdLocCentroEstoqueItem c WHERE c.gradeCor.produtoGrade.produto = :produto  and c.prodLocCentroEstoque.centroEstoque.empresa = :empresa");
		q.setEntity ("produto", produto);
		q.setEntity ("empresa",  empresa);
		// Capping at one row lets uniqueResult return a single center even when the product sits
		// in several centers of the company; with no ordering, which one comes back is up to the
		// database, and null means none.
		q.setMaxResults(1);
		return (CentroEstoque) q.uniqueResult();
    	
    } 

}
