/*
 * Looks up address records by CEP, by city code and by state abbreviation, and saves any mapped
 * entity. Each of these runs as one unit of work. Every public method gets an owner token from
 * SessionUtil.createSession and runs its query or merge on SessionUtil.getSession. It then hands
 * the same token to commitTransaction, or on failure to rollback, and rethrows the exception.
 * Lookups return null when no row matches.
 */
package endereco.service;

import endereco.database.SessionUtil;
import endereco.vo.CidadeEnd;
import endereco.vo.LogradouroEnd;
import endereco.vo.UnidadeFederativaEnd;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * Pesquisas e gravacoes na base de enderecos. Cada metodo abre (ou entra na) sessao da thread e
 * comita ao final.
 */
public class EnderecoService {

    public static LogradouroEnd findLogradouroFromCep(String cep) throws Exception {
        Object owner = SessionUtil.createSession();
        try {
            Criteria crit = SessionUtil.getSession().createCriteria(LogradouroEnd.class);
            crit.add(Restrictions.eq("cep", cep));
            // One row at most keeps uniqueResult from throwing when several streets share a CEP;
            // with no ordering, the database picks which one comes back.
            crit.setMaxResults(1);
            LogradouroEnd l = (LogradouroEnd) crit.uniqueResult();
            SessionUtil.commitTransaction(owner);
            return l;
        } catch (Exception ex) {
            rollback(owner);
            throw ex;
        }
    }

    /**
     * Aceita o codigo da cidade como gravado ou o codigo de 7 digitos (2 da unidade federativa
     * seguidos dos 5 da cidade).
     */
    public static CidadeEnd findCidadeFromCodIBGE(String codIBGE) throws Exception {
        Object owner = SessionUtil.createSession();
        try {
            Criteria crit = SessionUtil.getSession().createCriteria(CidadeEnd.class);
            // createAlias makes an inner join, so a city without an unidade federativa is never
            // found, in either branch below.
            crit.createAlias("unidadeFederativa", "uf");
            if (codIBGE != null && codIBGE.length() == 7) {
                // For a 7-character code, 1234567 matches a city with codIBGE 1234567, or one
                // whose uf has codigoIBGE 12 together with codIBGE 34567.
                crit.add(Restrictions.or(Restrictions.eq("codIBGE", codIBGE),
                        Restrictions.and(Restrictions.eq("uf.codigoIBGE", codIBGE.substring(0, 2)), Restrictions.eq("codIBGE", codIBGE.substring(2)))));
            } else {
                crit.add(Restrictions.eq("codIBGE", codIBGE));
            }
            crit.setMaxResults(1);
            CidadeEnd c = (CidadeEnd) crit.uniqueResult();
            SessionUtil.commitTransaction(owner);
            return c;
        } catch (Exception ex) {
            rollback(owner);
            throw ex;
        }
    }

    public static UnidadeFederativaEnd findUfFromSigla(String sigla) throws Exception {
        Object owner = SessionUtil.createSession();
        try {
            Criteria crit = SessionUtil.getSession().createCriteria(UnidadeFederativaEnd.class);
            crit.add(Restrictions.eq("sigla", sigla));
            crit.setMaxResults(1);
            UnidadeFederativaEnd uf = (UnidadeFederativaEnd) crit.uniqueResult();
            SessionUtil.commitTransaction(owner);
            return uf;
        } catch (Exception ex) {
            rollback(owner);
            throw ex;
        }
    }

    /**
     * Retorna a copia gravada, com o identificador gerado.
     */
    public static Object saveOrUpdate(Object object) throws Exception {
        Object owner = SessionUtil.createSession();
        try {
            // merge returns a managed copy and leaves the argument detached, so callers must go on
            // with the returned object, not the one they passed.
            Object saved = SessionUtil.getSession().merge(object);
            SessionUtil.commitTransaction(owner);
            return saved;
        } catch (Exception ex) {
            rollback(owner);
            throw ex;
        }
    }

    /**
     * A failure while rolling back is only logged, so the caller's catch block still rethrows the
     * original exception instead of losing it.
     */
    private static void rollback(Object owner) {
        try {
            SessionUtil.rollbackTransaction(owner);
        } catch (Exception ex) {
            Logger.getLogger(EnderecoService.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
