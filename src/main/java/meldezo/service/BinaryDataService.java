/*
 * Exposes several DAO operations as static methods, each running in a per-thread session: open the
 * session, call the DAO, commit, then return. On any failure the method rolls back, logs any error
 * from the rollback itself, and rethrows the original exception as a BinaryDataException with a
 * short prefix on its message. If the calling thread already holds a session, the method gets the
 * nested owner token. Its commit and close then do nothing, and the work joins the outer
 * transaction.
 */
package meldezo.service;

import meldezo.dao.MeldeZoDAO;
import meldezo.database.BinaryDataSessionUtil;
import meldezo.exceptions.BinaryDataException;
import meldezo.vo.ArqFotosCheckinoutVisita;
import meldezo.vo.ArqFotosItemCheckList;
import meldezo.vo.ArquivamentoDadosFile;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BinaryDataService {

  private static BinaryDataService instance = null;


  public static ArqFotosCheckinoutVisita findArqFotosCheckinoutVisita(Long idCheckinoutVisita)
  throws BinaryDataException
  {
	  Object sessionOwner = null;

          try{
		// If createSession throws, sessionOwner is still null when it reaches rollbackTransaction;
		// that call's failure is only logged before the original exception is wrapped.
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                ArqFotosCheckinoutVisita data = dao.findArqFotosCheckinoutVisita(idCheckinoutVisita);

		// Committing also flushes and closes the session, so the returned entity is detached from
		// here on.
		BinaryDataSessionUtil.commitTransaction(sessionOwner);

		return data;
          } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                // Logging instead of rethrowing keeps a rollback failure from hiding the exception
                // that caused it.
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            // The cause's message is appended right after the prefix with no separator, e.g. "Erro
            // ao pesquisar." plus "timeout" gives "Erro ao pesquisar.timeout".
            throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);

          } finally {
            try {
                // After a commit or rollback by the real owner this is a no-op; an exception
                // thrown here replaces the return value or the exception from the catch block.
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);
            }
          }
  }
  
  public static List<ArqFotosItemCheckList> findArqFotosByIdItemCheckList(Long idItemCheckList)
  throws BinaryDataException
  {
	  Object sessionOwner = null;

          try{
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                // The list is empty when no photo rows carry this item id; the DAO's raw list is
                // returned unchanged.
                List data = dao.findArqFotosByIdItemCheckList(idItemCheckList);

		BinaryDataSessionUtil.commitTransaction(sessionOwner);

		return data;
          } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);

          } finally {
            try {
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);
            }
          }
  }

  public static void delete(Object object)
  throws BinaryDataException
  {
	  Object sessionOwner = null;

             try{
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                // The object is reattached and deleted inside this transaction; the row is removed
                // only when the commit below succeeds.
                dao.delete(object);

		BinaryDataSessionUtil.commitTransaction(sessionOwner);
             } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw new BinaryDataException("Erro ao deletar."+ex.getMessage(),ex);

             } finally {
            try {
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao deletar."+ex.getMessage(),ex);
            }
          }
  }

  public static Object saveOrUpdate(Object object)
  throws BinaryDataException
  {
	  Object sessionOwner = null;

          try{
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                Object found = dao.saveOrUpdate(object);

		BinaryDataSessionUtil.commitTransaction(sessionOwner);

		// The merged persistent copy is returned, not the argument, so callers that need the saved
		// state should use this value.
		return found;
          } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw new BinaryDataException("Erro ao salvar."+ex.getMessage(),ex);

          } finally {
            try {
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao salvar."+ex.getMessage(),ex);
            }
          }
  }
  
  public static ArqFotosItemCheckList getArqFotosItemCheckList(Long identificador, Long idMobile)
  throws BinaryDataException
  {
	  Object sessionOwner = null;

          try{
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                // A null idMobile fails inside the DAO and reaches the caller as a
                // BinaryDataException.
                Object found = dao.getArqFotosItemCheckList(identificador, idMobile);

		BinaryDataSessionUtil.commitTransaction(sessionOwner);

		return (ArqFotosItemCheckList)found;
          } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw new BinaryDataException("Erro ao salvar."+ex.getMessage(),ex);

          } finally {
            try {
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao salvar."+ex.getMessage(),ex);
            }
          }
  }
  
  public static ArquivamentoDadosFile findArqDadosDocFileByIdItem(Long identificador) throws BinaryDataException
  {
	  Object sessionOwner = null;

          try{
		sessionOwner = BinaryDataSessionUtil.createSession();

		MeldeZoDAO dao = MeldeZoDAO.getInstance();

                // No match yields null, which is returned as a normal result rather than an error.
                ArquivamentoDadosFile data = dao.findArqDadosDocFileByIdItem(identificador);

		BinaryDataSessionUtil.commitTransaction(sessionOwner);

		return data;
          } catch (Exception ex) {
            try {
                BinaryDataSessionUtil.rollbackTransaction(sessionOwner);
            } catch (Exception ex1) {
                Logger.getLogger(BinaryDataService.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);

          } finally {
            try {
                BinaryDataSessionUtil.closeSession(sessionOwner);
            } catch (Exception ex) {
                throw new BinaryDataException("Erro ao pesquisar."+ex.getMessage(),ex);
            }
          }
  }
   
}
