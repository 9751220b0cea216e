/*
 * Looks up suppliers by the CNPJ/CPF stored in their person complement. It also finds one billing
 * unit by CNPJ plus state registration, and raises a service exception when that unit is absent.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.UnidadeFatFornecedor;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFornecedor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Fornecedor.class;
    }

    public List<Fornecedor> pesquisarFornecedor(String cnpjCpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // This is an exact match on the cnpj field, so the value must be formatted the same way it
        // is stored. An empty list means no match.
        Query q = s.createQuery("FROM Fornecedor f WHERE f.pessoa.complemento.cnpj = :cnpjCpf");
        q.setString("cnpjCpf", cnpjCpf);
        return q.list();
    }
    
    public UnidadeFatFornecedor findPorCNPJInscEst(String cnpj, String inscEst) throws ExceptionService{
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =  "from UnidadeFatFornecedor i where i.fornecedor.pessoa.complemento.cnpj = :cnpj and i.inscricaoEstadual=:inscEst";
        Query q = s.createQuery(hql);
        q.setText("cnpj",cnpj);
        q.setText("inscEst",inscEst);
        // With the limit of one row, uniqueResult returns at most one row and does not throw when
        // several units share the same CNPJ and registration.
        q.setMaxResults(1);
        UnidadeFatFornecedor f = (UnidadeFatFornecedor) q.uniqueResult();
        // A missing unit is reported as an ExceptionService that carries both search values, not
        // as null.
        if (f==null){
        throw new ExceptionService("Fornecedor não encontrado na base de dados. CNPJ: "+cnpj+", Inscricao Estadual: "+inscEst);    
        }
        return f;
        
    }
}
