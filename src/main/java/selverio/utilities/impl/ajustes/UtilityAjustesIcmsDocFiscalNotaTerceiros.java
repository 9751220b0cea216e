/*
 * Builds ICMS adjustment entries under fiscal book observations from the items of third-party
 * notes. For each book item, every note item whose fiscal model flag equals 1 is evaluated against
 * each adjustment configuration of that model. Only a condition result of exactly 1.0 applies the
 * configuration. An applying configuration finds or creates a book observation per ObsFaturamento
 * and, inside it, an entry per product and adjustment type, then sets or accumulates the entry's
 * values from formulas. A per-book-item produtosAchados map carries a flag per product across
 * these calls that picks between adding and replacing values.
 */
package selverio.utilities.impl.ajustes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.LivroFiscalItem;
import selverio.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import selverio.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObservacaoLivroFiscal;
import selverio.model.vo.OutrasObrigLivroFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.TipoAjusteICMSDocFiscal;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;

import org.apache.log4j.Logger;

public class UtilityAjustesIcmsDocFiscalNotaTerceiros {

    private static Logger logger = Logger.getLogger(UtilityAjustesIcmsDocFiscalNotaTerceiros.class);

    /**
     * Nothing is returned; the books passed in are changed in place. An ExceptionService anywhere
     * ends processing of the current and all remaining book items, and only its message is logged.
     */
    public void gerarAjustesIcmsDocFiscal(List<LivroFiscalItem> livrosItens) {
        try {
            for (LivroFiscalItem livroItem : livrosItens) {
                // A new map for each book item, keyed by product identifier, so sums never span
                // two book items.
                HashMap produtosAchados = new HashMap();
                List<ObservacaoLivroFiscal> observacoes = livroItem.getLivroFiscal().getObsLivroFiscal();
                for (ItemNotaTerceiros item : livroItem.getItensNotaTerceiros()) {
                    // A null flag throws NullPointerException on equals, and any value other than
                    // 1 skips the item.
                    if (item.getModeloFiscal().getCriarAjustesDocumentoFiscal().equals((short) 1)) {
                        gerarAjusteItemNotaTerceiros(item, livroItem.getLivroFiscal(), observacoes, produtosAchados);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
    }

    private void gerarAjusteItemNotaTerceiros(ItemNotaTerceiros item, LivroFiscal livroFiscal, List<ObservacaoLivroFiscal> observacoes, HashMap produtosAchados) throws ExceptionService {
        ObservacaoLivroFiscal ob;
        OutrasObrigLivroFiscal obl;
        UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult found;
        // One map serves the condition formula and each value formula of every configuration for
        // this item.
        Map values = buildMapItemNotaTerceiros(item);
        for (ConfigAjusteIcmsDocFiscalModFiscal configModFiscal : item.getModeloFiscal().getConfiguracaoAjusteIcmsDocFiscal()) {
            ConfiguracaoAjusteIcmsDocFiscal confAjuste = configModFiscal.getConfiguracaoAjusteIcmsDocFiscal();
            found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaCondicaoAplicacao(), values, false);
            // Without a result of exactly 1.0, such as a null result or 0.5, nothing is created
            // for this configuration.
            if (found != null && found.getResultado() == 1.0) {
                ob = createObservacaoLivroFiscal(observacoes, confAjuste.getObsFaturamento(), livroFiscal);
                // The returned entry is either one already in ob's list or a new, unattached one.
                // The call updates the product's flag before the flag is read below.
                obl = createOutrasObrigLivoFiscal(ob.getOutrasObrigLivroFiscal(), confAjuste.getTipoAjusteIcmsDocFiscal(), item.getProduto(), produtosAchados);
                obl.setDescricaoComp(confAjuste.getDescricaoComplementar());
                obl.setObservacaoLivroFiscal(ob);
                // True only when an existing entry matched and the product was already in the map.
                // For example, with values 8 then 4 for two items of product P under the same
                // type, the first creates the entry and sets 8. The second matches it, finds P in
                // the map, and adds 4, giving 12. A product seen under another type also counts,
                // since the key is the product alone.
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
                // The rate is overwritten on each applying item and never summed.
                if (confAjuste.getFormulaAliqIcms() != null) {
                    found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(confAjuste.getFormulaAliqIcms(), values, false);
                    obl.setAliquotaIcms(found.getResultado());
                }
                // Appends only entries created just now; entries matched from ob's list are
                // already present.
                if (!contemMesmaInstancia(ob.getOutrasObrigLivroFiscal(), obl)) {
                    ob.getOutrasObrigLivroFiscal().add(obl);
                }
            }
        }
    }

    /**
     * Uses reference equality, not equals, so only the very same object counts as contained. The
     * caller relies on this to append a new entry once and leave matched entries where they are.
     */
    private boolean contemMesmaInstancia(List<OutrasObrigLivroFiscal> lista, OutrasObrigLivroFiscal obl) {
        for (OutrasObrigLivroFiscal outra : lista) {
            if (outra == obl) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formulas receive the item, its note, its book line and its product under their canonical
     * class names as keys.
     */
    private Map buildMapItemNotaTerceiros(ItemNotaTerceiros item) {
        Map values = new HashMap();
        values.put(ItemNotaTerceiros.class.getCanonicalName(), item);
        values.put(NotaFiscalTerceiros.class.getCanonicalName(), item.getNotaFiscalTerceiros());
        values.put(ItemNotaLivroFiscal.class.getCanonicalName(), item.getItemNotaLivroFiscal());
        values.put(Produto.class.getCanonicalName(), item.getProduto());
        return values;
    }

    /**
     * Reuses an observation only when both the ObsFaturamento identifier and the book match.
     * Otherwise it creates one with the ObsFaturamento text as content and adds it to
     * livroFiscal's observation list, the same getter the caller passes as observacoes, so later
     * configurations reuse it.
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
     * Searches only the entries of the given observation, matching product identifier and
     * adjustment type identifier. On a match for a product not yet in the map it stores false, so
     * a pre-existing entry has its values replaced the first time it is used in this run.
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

        // A new entry gets only its type and product here; the caller sets its values and attaches
        // it to the observation.
        OutrasObrigLivroFiscal obl = new OutrasObrigLivroFiscal();
        obl.setTipoAjusteIcmsDocFiscal(tipoAjusteIcmsDocFiscal);
        obl.setProduto(produto);
        produtosAchados.put(produto.getIdentificador(),false) ;
        return obl;
    }
}
