/*
 * Queries users and the LogUsuariosConectados login log, where a null dataLogout marks a session
 * still open and a set one marks a closed session. It also returns a user's most-used navigation
 * nodes and lists users ordered by name.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LogUsuariosConectados;
import selverio.model.vo.NodoUsuario;
import selverio.model.vo.Usuario;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOUsuario extends CoreBaseDAO {

    @Override
    public Class<Usuario> getVOClass() {
        return Usuario.class;
    }

    /**
     * The open sessions (no logout) of the user.
     */
    public List getLogUsuariosConectadosByUser(Usuario user){
       Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LogUsuariosConectados.class);
       c.add(Restrictions.isNull("dataLogout")); 
       c.add(Restrictions.eq("usuario", user));
       return c.list();
    }
    
    public List<NodoUsuario> findNodosMaisUtilizados(Usuario usuario,
            Integer quantidade){

        Session session = CoreBdUtil.getInstance().getSession();
        // The fetch join loads each nodo with its NodoUsuario, and distinct drops duplicate roots.
        // Rows are sorted by accessCount descending, so quantidade 5 returns the five most
        // accessed.
        Query criteria = session.createQuery(
                "select distinct n from NodoUsuario n inner join fetch n.nodo where n.usuario = :usuario order by n.accessCount desc");
        criteria.setEntity("usuario", usuario);
        // quantidade is unboxed to int here, so it must be non-null.
        criteria.setMaxResults(quantidade);

        return criteria.list();

    }

    public List findUsuariosAtivos(Short somenteUsuariosAtivos) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(getVOClass());
        c.createAlias("pessoa", "p");
        // Only the value 1 restricts the list to active persons; null or any other value returns
        // every user. Either way the list is sorted by name ascending.
        if (somenteUsuariosAtivos != null && somenteUsuariosAtivos == 1) {
            c.add(Restrictions.eq("p.ativo", (short) 1));
        }
        c.addOrder(Order.asc("p.nome"));
        return c.list();
    }
    
    public List findUsuariosConectados(){
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(LogUsuariosConectados.class);
        c.add(Restrictions.isNull("dataLogout"));
        return c.list();
    }
    
    /**
     * filtrarData must be non-null because it is unboxed. When it is 1, only logins between the
     * two dates inclusive are kept. Only closed sessions are ever returned.
     */
    public List findUsuariosConectados(Short filtrarData, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(LogUsuariosConectados.class);
        if(filtrarData.shortValue() == 1){
            c.add(Restrictions.between("dataLogin", dataInicial, dataFinal));        
        }
        c.add(Restrictions.isNotNull("dataLogout"));
        return c.list();
    }
}
