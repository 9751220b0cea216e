/*
 * Looks up RemetenteDestinatarioFrete records, which pair a sender and a recipient unit with an
 * optional tomador. The lookup works either from CNPJ and state-registration strings or from the
 * unit entities themselves. Each method takes the Session from CoreBdUtil, builds HQL, binds
 * parameters and returns one record or null.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.RemetenteDestinatarioFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.UnidadeFatTransporte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAORemetenteDestinatarioFrete extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RemetenteDestinatarioFrete.class;
    }    

    /**
     * Matches sender and recipient by the cnpj in their pessoa's complemento and by
     * inscricaoEstadual. The tomador counts only when both its CNPJ and IE are non-null; if either
     * is missing, the query asks for records with no tomador at all, so passing just a tomador
     * CNPJ finds tomador-less records.
     */
    public RemetenteDestinatarioFrete findRemetenteDestinatarioPorCnpjIE(String cnpjRemetente, String ieRemetente, String cnpjDestinatario, String ieDestinatario,String cnpjTomador,String ieTomador) throws ExceptionService {
        // Writes the received identifiers to standard output before querying.
        System.out.println("IE Remetente:"+ieRemetente);
        System.out.println("IE Destinatario:"+ieDestinatario);
        System.out.println("IE Tomador:"+ieTomador);
        System.out.println("CNPJ Remetente:"+cnpjRemetente);
        System.out.println("CNPJ Destinatario:"+cnpjDestinatario);
        System.out.println("CNPJ Tomador:"+cnpjTomador);
        System.out.println("\n");        
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from RemetenteDestinatarioFrete r where  r.pessoaRemetente.pessoaTransporte.pessoa.complemento.cnpj = "
                + ":cnpjRemet and r.pessoaDestinatario.pessoaTransporte.pessoa.complemento.cnpj = "
                + ":cnpjDest and r.pessoaRemetente.inscricaoEstadual=:ieRemet and r.pessoaDestinatario.inscricaoEstadual=:ieDest";
        if (cnpjTomador!=null && ieTomador!=null) {
            hql += " and r.tomador.cliente.pessoa.complemento.cnpj = :cnpjTomador and r.tomador.inscricaoEstadual = :ieTomador";
        } else {
            hql += " and r.tomador is null";
        }
        
        Query q = s.createQuery(hql);
        q.setString("cnpjDest",cnpjDestinatario);
        q.setString("cnpjRemet",cnpjRemetente);
        q.setString("ieDest",ieDestinatario);
        q.setString("ieRemet",ieRemetente);
        // Repeats the test that chose the HQL, so the tomador parameters are bound only when the
        // query names them; Hibernate fails on a mismatch either way.
        if (cnpjTomador!=null && ieTomador!=null) {
            q.setString("cnpjTomador",cnpjTomador);
            q.setString("ieTomador",ieTomador);
        }

        // Limiting to one row lets uniqueResult return the first match rather than throw when
        // several records share these identifiers; it returns null when none match.
        q.setMaxResults(1);
        
        return (RemetenteDestinatarioFrete) q.uniqueResult();
        
    }

    /**
     * Record for this sender and recipient with no tomador; with no result limit, several matches
     * make uniqueResult throw NonUniqueResultException, and no match returns null.
     */
    public Object findRemDestPessoaRemDest(UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from RemetenteDestinatarioFrete rd where rd.pessoaRemetente= :remetente and rd.pessoaDestinatario = :destinatario and rd.tomador is null");
        q.setEntity("remetente", remetente);
        q.setEntity("destinatario", destinatario);        
        return q.uniqueResult();
    }

    /**
     * Same lookup, but requires the given tomador customer unit.
     */
    public Object findRemDestPessoaRemDestTomador(UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario,UnidadeFatCliente tomador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from RemetenteDestinatarioFrete rd where rd.pessoaRemetente= :remetente and rd.pessoaDestinatario = :destinatario and rd.tomador = :tomador");
        q.setEntity("remetente", remetente);
        q.setEntity("destinatario", destinatario);      
        q.setEntity("tomador", tomador);
        return q.uniqueResult();
    }
    
    
}
