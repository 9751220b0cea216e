/*
 * Builds ICMS adjustment entries under fiscal book observations from the items of own-issued
 * notes. For each book item, every note item whose fiscal model flag equals 1 is checked against
 * each adjustment configuration linked to that model. A configuration applies only when its
 * condition formula evaluates to exactly 1.0. When it applies, the code finds or creates the book
 * observation for its ObsFaturamento, then finds or creates the entry for the item's product and
 * adjustment type under that observation, and fills the entry from further formulas. The
 * produtosAchados map starts empty for each book item and is shared by these calls; it decides
 * whether formula values add to an entry or replace what it holds.
 */
package selverio.utilities.impl.ajustes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.LivroFiscalItem;
import selverio.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import selverio.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObservacaoLivroFiscal;
import selverio.model.vo.OutrasObrigLivroFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.TipoAjusteICMSDocFiscal;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;

import org.apache.log4j.Logger;

public class UtilityAjustesIcmsDocFiscalNotaPropria {

    private static Logger logger = Logger.getLogger(UtilityAjustesIcmsDocFiscalNotaPropria.class);

    /**
     * Returns nothing and changes the observation lists of the books passed in. The try wraps the
     * whole loop, so an ExceptionService from any item stops that book item and every later one,
     * and only the message is logged. Other runtime exceptions propagate to the caller.
     */
    public void gerarAjustesIcmsDocFiscal(List<LivroFiscalItem> livrosItens) {
        try {
            for (LivroFiscalItem livroItem : livrosItens) {
                // Keys are product identifiers, so totals accumulate only among items of the same
                // book item.
                HashMap produtosAchados = new HashMap();
                List<ObservacaoLivroFiscal> observacoes = livroItem.getLivroFiscal().getObsLivroFiscal();
                for (ItemNotaFiscalPropria item : livroItem.getItensNotaPopria()) {
                    // The flag is compared as a Short with equals, so a null flag throws
                    // NullPointerException and any value other than 1 skips the item.
                    if (item.getModeloFiscal().getCriarAjustesDocumentoFiscal().equals((short) 1)) {
                        gerarAjusteItemNotaPropria(item, livroItem.getLivroFiscal(), observacoes, produtosAchados);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
    }

    private void gerarAjusteItemNotaPropria(ItemNotaFiscalPropria item, LivroFiscal livroFiscal, List<ObservacaoLivroFiscal> observacoes, HashMap produtosAchados) throws ExceptionService {
        ObservacaoLivroFiscal ob;
        OutrasObrigLivroFiscal obl;
        UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult found;
        // The same map is used for the condition formula and for each value formula of every
        // configuration.
        Map values = buildMapItemNotaPropria(item);
        for (ConfigAjusteIcmsDocFiscalModFiscal configModFiscal : item.getModeloFiscal().getConfiguracaoAjusteIcmsDocFiscal()) {
            ConfiguracaoAjusteIcmsDocFiscal confAjuste = configModFiscal.getConfiguracaoAjusteIcmsDocFiscal();
            found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaCondicaoAplicacao(), values, false);
            // A null result or any value other than exactly 1.0, such as 0.999, means the
            // configuration does not apply to this item.
            if (found != null && found.getResultado() == 1.0) {
                ob = createObservacaoLivroFiscal(observacoes, confAjuste.getObsFaturamento(), livroFiscal);
                // This lookup also writes the product's flag into produtosAchados, so the flag
                // read below reflects it.
                obl = createOutrasObrigLivoFiscal(ob.getOutrasObrigLivroFiscal(), confAjuste.getTipoAjusteIcmsDocFiscal(), item.getProduto(), produtosAchados);
                obl.setDescricaoComp(confAjuste.getDescricaoComplementar());
                obl.setObservacaoLivroFiscal(ob);
                // The flag is true only when an existing entry matched and the product was already
                // in the map. For example, the first item of product P with type T creates an
                // entry and stores false, so an ICMS value of 10 is set. A second item of P with T
                // matches that entry and stores true, so its value of 5 is added, giving 15. The
                // flag is kept per product, not per product and type.
                Boolean achou = (Boolean) produtosAchados.get(item.getProduto().getIdentificador());
                if (confAjuste.getFormulaValorIcms() != null) {
                    found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaValorIcms(), values, false);
                    if (achou != null && achou) {
                        obl.setVlrIcmsIcmsST(obl.getVlrIcmsIcmsST() + found.getResultado());
                    } else {
                        obl.setVlrIcmsIcmsST(found.getResultado());
                    }
                }
                if (confAjuste.getFormulaBCIcms() != null) {
                    found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaBCIcms(), values, false);
                    if (achou != null && achou) {
                        obl.setVlrBCIcmsIcmsST(obl.getVlrBCIcmsIcmsST() + found.getResultado());
                    } else {
                        obl.setVlrBCIcmsIcmsST(found.getResultado());
                    }
                }
                if (confAjuste.getFormulaValorOutros() != null) {
                    found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaValorOutros(), values, false);
                    if (achou != null && achou) {
                        obl.setVlrOutros(obl.getVlrOutros() + found.getResultado());
                    } else {
                        obl.setVlrOutros(found.getResultado());
                    }
                }
                // The rate is replaced rather than summed, so when several items hit the same
                // entry, the last applying one sets it.
                if (confAjuste.getFormulaAliqIcms() != null) {
                    found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaAliqIcms(), values, false);
                    obl.setAliquotaIcms(found.getResultado());
                }
                // This is a reference comparison. An entry matched in ob's list is already there,
                // while a newly created one is not, so only new entries are appended and none is
                // added twice.
                boolean jaNaLista = false;
                for (OutrasObrigLivroFiscal outra : ob.getOutrasObrigLivroFiscal()) {
                    jaNaLista = jaNaLista || outra == obl;
                }
                if (!jaNaLista) {
                    ob.getOutrasObrigLivroFiscal().add(obl);
                }
            }
        }
    }

    /**
     * Formulas see the item, its note, its book line and its product, keyed by their canonical
     * class names.
     */
    private Map buildMapItemNotaPropria(ItemNotaFiscalPropria item) {
        Map values = new HashMap();
        values.put(ItemNotaFiscalPropria.class.getCanonicalName(), item);
        values.put(NotaFiscalPropria.class.getCanonicalName(), item.getNotaFiscalPropria());
        values.put(ItemNotaLivroFiscal.class.getCanonicalName(), item.getItemNotaLivroFiscal());
        values.put(Produto.class.getCanonicalName(), item.getProduto());
        return values;
    }

    /**
     * Matches on the ObsFaturamento identifier and on the book by equals. With no match, it
     * creates a new observation whose content is the ObsFaturamento text and appends it to
     * livroFiscal's observation list, the same getter the caller uses for observacoes.
     */
    private ObservacaoLivroFiscal createObservacaoLivroFiscal(List<ObservacaoLivroFiscal> observacoes, ObsFaturamento obsFaturamento, LivroFiscal livroFiscal) {
        for (ObservacaoLivroFiscal ob : observacoes) {
            if (ob.getObsFaturamento().getIdentificador().equals(obsFaturamento.getIdentificador()) && ob.getLivroFiscal().equals(livroFiscal)) {
                return ob;
            }
        }
        ObservacaoLivroFiscal obs = new ObservacaoLivroFiscal();
        obs.setObsFaturamento(obsFaturamento);
        obs.setConteudo(obsFaturamento.getObservacao());
        obs.setLivroFiscal(livroFiscal);
        livroFiscal.getObsLivroFiscal().add(obs);
        return obs;
    }

    /**
     * Matches on the product identifier and the adjustment type identifier among the observation's
     * entries. A match for a product not yet in the map stores false, so an entry that existed
     * before this run is overwritten on its first use rather than added to. A new entry is not put
     * in any list here; the caller appends it.
     */
    private OutrasObrigLivroFiscal createOutrasObrigLivoFiscal(List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal, TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal, Produto produto, HashMap produtosAchados) {
        for (OutrasObrigLivroFiscal outra : outrasObrigLivroFiscal) {
            if (outra.getProduto().getIdentificador().equals(produto.getIdentificador()) && outra.getTipoAjusteIcmsDocFiscal().getIdentificador().equals(tipoAjusteIcmsDocFiscal.getIdentificador())) {
                if (produtosAchados.get(produto.getIdentificador()) != null) {
                    produtosAchados.put(produto.getIdentificador(),true) ;
                } else {
                    produtosAchados.put(produto.getIdentificador(),false) ;                     //incluir Produto
                }
                return outra;
            }
        }
        OutrasObrigLivroFiscal obl = new OutrasObrigLivroFiscal();
        obl.setTipoAjusteIcmsDocFiscal(tipoAjusteIcmsDocFiscal);
        obl.setProduto(produto);
        produtosAchados.put(produto.getIdentificador(),false) ;
        return obl;
    }
}
