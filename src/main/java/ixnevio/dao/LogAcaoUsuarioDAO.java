/*
 * Reads and writes Log entities through the thread-bound session held by LogSessionUtil.
 * LogSessionUtil.createSession must run on the calling thread first, and committing is left to the
 * caller. The single instance is created lazily on the first getInstance call, without locking.
 */
package ixnevio.dao;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import ixnevio.database.LogSessionUtil;
import ixnevio.vo.Log;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class LogAcaoUsuarioDAO {

    private LogAcaoUsuarioDAO() {
    }

    public static LogAcaoUsuarioDAO getInstance() {
        if (instance == null) {
            instance = new LogAcaoUsuarioDAO();
        }
        return instance;
    }

    private static LogAcaoUsuarioDAO instance = null;

    /**
     * Every criterion is added to one Criteria, so they combine with AND. Results come oldest
     * first by dataCadastro, and an empty list returns all logs.
     */
    public Collection findLog(List<Criterion> rest) {

        Session s = LogSessionUtil.getSession();

        Criteria crit = s.createCriteria(Log.class);

        for (Criterion r : rest) {
            crit.add(r);
        }

        crit.addOrder(Order.asc("dataCadastro"));

        return crit.list();

    }

    /**
     * Stamps the new Log with the current time and hands it to the session; nothing is committed
     * here.
     */
    public void gravarLog(String nomeUsuario, String recurso, String acao) {
        Session s = LogSessionUtil.getSession();
        Log l = new Log();
        l.setDataCadastro(new Date());
        l.setDescricao(acao);
        l.setNomeUsuario(nomeUsuario);
        l.setRecurso(recurso);
        s.saveOrUpdate(l);
    }

    public Log saveOrUpdate(Log log) {

        Session s = LogSessionUtil.getSession();
        // merge copies the state onto the session's persistent instance and returns that instance,
        // which callers must use instead of the argument.
        log = (Log) s.merge(log);
        return log;
    }

    /**
     * Counts logs with the same date, record id, resource and class path, and the same user only
     * when one is set. Any count above zero means the log exists.
     */
    private boolean isLogExist(Log log) {
        Session s = LogSessionUtil.getSession();
        Criteria c = s.createCriteria(Log.class);
        c.add(Restrictions.eq("dataCadastro", log.getDataCadastro()));
        c.add(Restrictions.eq("idRegistro", log.getIdRegistro()));
        c.add(Restrictions.eq("recurso", log.getRecurso()));
        c.add(Restrictions.eq("pathClass", log.getPathClass()));

        if (log.getIdUsuario() != null) {
            c.add(Restrictions.eq("idUsuario", log.getIdUsuario()));
        }
        c.setProjection(Projections.rowCount());
        Number n = (Number) c.uniqueResult();
        return n != null && n.longValue() > 0;
    }

    /**
     * The merged instances are discarded, so the list still holds the objects passed in.
     */
    public void saveOrUpdate(List<Log> toSave) {
        for (Log o : toSave) {
            saveOrUpdate(o);
        }
    }
}
