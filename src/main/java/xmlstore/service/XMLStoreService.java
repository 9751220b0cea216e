/*
 * Each public method hands executar a lambda, and executar wraps it in one unit of work. executar
 * takes an owner token from XMLSessionUtil.createSession, runs the lambda on the shared
 * XMLStoreDAO, commits with that token and returns the lambda's result. Any exception rolls back
 * with the same token and is rethrown as XMLStoreException, with the method's message prefixed.
 * Results travel as Object, and each finder casts them back to its own type.
 * findOrCreateXMLNfePropria is built on findXMlNfePropria and does not persist the object it
 * creates.
 */
package xmlstore.service;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import xmlstore.dao.XMLStoreDAO;
import xmlstore.database.XMLSessionUtil;
import xmlstore.exceptions.XMLStoreException;
import xmlstore.vo.ArquivamentoDadosDoc;
import xmlstore.vo.XMLEventoNFe;
import xmlstore.vo.XMLNfePropria;
import xmlstore.vo.XMLNfeTerceiros;
import xmlstore.vo.XMLNfseRPS;

/**
 * Cada metodo e uma unidade de trabalho na base de XML: abre ou entra na sessao da thread, chama o
 * DAO, comita e, em caso de erro, desfaz.
 */
public class XMLStoreService {

    /**
     * Operacao executada dentro da sessao da base de XML.
     */
    private interface Operacao {

        /**
         * Returns Object so that one executar serves finders and void operations alike; the void
         * ones return null.
         */
        Object executar(XMLStoreDAO dao);
    }

    private static Object executar(Operacao operacao, String mensagem) throws XMLStoreException {
        // Stays null if createSession itself throws, and in that case no rollback is attempted.
        Object sessionOwner = null;
        try {
            sessionOwner = XMLSessionUtil.createSession();
            Object result = operacao.executar(XMLStoreDAO.getInstance());
            // The commit is inside the try, so a failing commit is also rolled back and wrapped.
            XMLSessionUtil.commitTransaction(sessionOwner);
            return result;
        } catch (Exception ex) {
            if (sessionOwner != null) {
                try {
                    XMLSessionUtil.rollbackTransaction(sessionOwner);
                } catch (Exception ex1) {
                    // A failing rollback is only logged, so the exception that gets wrapped and
                    // thrown is the original one.
                    Logger.getLogger(XMLStoreService.class.getName()).log(Level.SEVERE, null, ex1);
                }
            }
            // The prefix is joined to the cause's message with no separator. For example, "Erro ao
            // salvar." followed by a message "x" gives "Erro ao salvar.x", and a null message
            // gives "Erro ao salvar.null".
            throw new XMLStoreException(mensagem + ex.getMessage(), ex);
        }
    }

    public static Object saveOrUpdate(final Object object) throws XMLStoreException {
        // Returns the merged managed copy, which is not the object that was passed in.
        return executar(dao -> dao.saveOrUpdate(object), "Erro ao salvar.");
    }

    public static void delete(final Object object) throws XMLStoreException {
        // The block returns null only to satisfy Operacao.
        executar(dao -> {
            dao.delete(object);
            return null;
        }, "Erro ao deletar.");
    }

    public static XMLNfePropria findXMlNfePropria(final Long idNotaPropria) throws XMLStoreException {
        return (XMLNfePropria) executar(dao -> dao.findByPrimaryKey(XMLNfePropria.class, idNotaPropria), "Erro ao pesquisar.");
    }

    /**
     * Retorna o XML da nota propria ou, quando nao existe, um novo (ainda nao salvo) com o
     * identificador da nota.
     */
    public static XMLNfePropria findOrCreateXMLNfePropria(Long idNotaPropria) throws XMLStoreException {
        // The lookup runs and commits its own unit of work. An object created below is not saved;
        // the caller must pass it to saveOrUpdate.
        XMLNfePropria xml = findXMlNfePropria(idNotaPropria);
        if (xml == null) {
            xml = new XMLNfePropria();
            xml.setIdNotaPropria(idNotaPropria);
        }
        return xml;
    }

    public static XMLEventoNFe findXMLEventoNFe(final Long idEvento) throws XMLStoreException {
        return (XMLEventoNFe) executar(dao -> dao.findByPrimaryKey(XMLEventoNFe.class, idEvento), "Erro ao pesquisar.");
    }

    public static XMLNfseRPS findXMLNFSe(final Long idRps) throws XMLStoreException {
        return (XMLNfseRPS) executar(dao -> dao.findByPrimaryKey(XMLNfseRPS.class, idRps), "Erro ao pesquisar.");
    }

    public static XMLNfeTerceiros findXMlNfeTerceiros(final Long idNotaTerceiros) throws XMLStoreException {
        return (XMLNfeTerceiros) executar(dao -> dao.findXMlNfeTerceiros(idNotaTerceiros), "Erro ao pesquisar.");
    }

    public static List<XMLNfeTerceiros> findListXmlNfeTerceiros(final List idsNotaTerceiros) throws XMLStoreException {
        // The cast is unchecked; the list holds whatever the criteria query returned.
        return (List<XMLNfeTerceiros>) executar(dao -> dao.findListXmlNfeTerceiros(idsNotaTerceiros), "Erro ao pesquisar.");
    }

    public static boolean existXMLNFeCte(final String chaveNFe) throws XMLStoreException {
        // The DAO returns a primitive boolean, which is boxed inside executar, so this unboxing
        // never meets null.
        return (Boolean) executar(dao -> dao.existXMLNFeCte(chaveNFe), "Erro ao pesquisar.");
    }

    public static ArquivamentoDadosDoc findArquivamentoDadosDoc(final Long idArquivamentoDocItem) throws XMLStoreException {
        return (ArquivamentoDadosDoc) executar(dao -> dao.findByPrimaryKey(ArquivamentoDadosDoc.class, idArquivamentoDocItem), "Erro ao pesquisar.");
    }
}
