/*
 * Builds the candidate supplier entries for one quotation item, one FornecedorItemCotacaoCompra
 * per lead-time record of the item's GradeCor in the company. Lead times come from the lead-time
 * service, invoked by the name "findLeadTimeGradeCor" with "gradeCor" and "empresa" attributes. A
 * record that has fiscal info takes price, payment condition, freight and fiscal model from its
 * first fiscal entry, and UtilGerarCotacaoNecessidade then fills the fiscal book using the
 * company's EmpresaContabilidade. A record without fiscal info gets the mutante payment condition
 * and an empty fiscal book. Each record triggers its own payment-condition search and
 * accounting-company search, so N records cost 2N lookups.
 */
package selverio.service.impl.cotacaocompra;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.LeadTimeFornProduto;
import selverio.model.vo.LeadTimeFornProdutoInfFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import org.apache.log4j.Logger;

class UtilCarregarFornecedoresCotProduto {

    /**
     * Only findEmpresaContabilidade uses this logger, to record search failures it swallows.
     */
    private final Logger logger = Logger.getLogger(UtilCarregarFornecedoresCotProduto.class);

    public List<FornecedorItemCotacaoCompra> findFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, Empresa emp) throws ExceptionService {

        // Throws NullPointerException if itemCotacaoCompra is null; the GradeCor itself is passed
        // on even when null.
        List<LeadTimeFornProduto> leadTimeFornecedor = getLeadTime(itemCotacaoCompra.getGradeCor(), emp);
        return findFornecedoresItemCotacaoCompra(itemCotacaoCompra, emp, leadTimeFornecedor);
    }

    /**
     * This overload lets a caller that already holds lead times skip the service lookup.
     */
    public List<FornecedorItemCotacaoCompra> findFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, Empresa emp, List<LeadTimeFornProduto> leadTimeFornecedor) throws ExceptionService {

        List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra = new ArrayList<FornecedorItemCotacaoCompra>();
        // The result keeps the order of the lead-time list, and an empty list yields an empty
        // result.
        for (LeadTimeFornProduto leadProd : leadTimeFornecedor) {
            FornecedorItemCotacaoCompra f = buildFornecedorItemCotacaoCompra(itemCotacaoCompra, leadProd, emp);
            if (f != null) {
                fornecedoresItemCotacaoCompra.add(f);
            }
        }
        return fornecedoresItemCotacaoCompra;
    }

    private List getLeadTime(GradeCor gradeCor, Empresa emp) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("gradeCor", gradeCor);
        cq.setAttribute("empresa", emp);
        // The raw List is assumed to hold LeadTimeFornProduto elements, as the caller iterates it
        // with that type.
        return (List) CoreServiceFactory.getServiceLeadTimeFornecedor().execute(cq, "findLeadTimeGradeCor");
    }

    private CondicoesPagamento findCondicaoPagamentoMutante() throws ExceptionService {
        // Searches for payment conditions with condMutante = 1 and tipoCondEntrada = 1 and takes
        // the first match when several exist.
        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
        b.and().equal("condMutante", (short) 1);
        b.and().equal("tipoCondEntrada", (short) 1);

        List<CondicoesPagamento> list = CoreService.executeSearch(b);

        // A null or empty search result ends the whole build with an ExceptionService asking the
        // user to register a mutante condition.
        if ((list != null) && !list.isEmpty()) {
            return list.get(0);
        } else {
            throw new ExceptionService("Primeiro, cadastre uma condição de pagamento mutante!");
        }
    }

    private FornecedorItemCotacaoCompra buildFornecedorItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, LeadTimeFornProduto leadTimeFornProduto, Empresa emp) throws ExceptionService {
        LeadTimeFornProdutoInfFiscal inf = getInfFiscalLeadTime(leadTimeFornProduto);
        // May be null when the search fails, and is then passed on as null to
        // setFornecedorItemCotacaoCompraLivroFiscal.
        EmpresaContabilidade empresaContabilidade = findEmpresaContabilidade(emp);
        if (inf != null) {
            FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();

            f.setItemCotacaoCompra(itemCotacaoCompra);
            // The defaults set here are overwritten below by the fiscal record's values. The
            // mutante lookup still runs, though, so a missing mutante condition aborts this branch
            // too.
            f.setAquisicaoPreferencial((short) 0);
            f.setCondicoesPagamento(findCondicaoPagamentoMutante());
            f.setDataCadastro(itemCotacaoCompra.getDataCadastro());
            f.setItemCotacaoCompra(itemCotacaoCompra);
            f.setAquisicaoPreferencial(leadTimeFornProduto.getAquisicaoPreferencial());
            f.setCondicaoPagamentoMutante(inf.getParcelas());
            f.setCondicoesPagamento(inf.getCondicoesPagamento());
            // The registration date becomes the current time, replacing the item's date set above.
            f.setDataCadastro(new Date());
            f.setJustficativaAquisicaoPreferencial(inf.getMotivoAqPref());
            f.setModeloFiscal(inf.getModeloFiscal());
            // Throws NullPointerException if the record has no lead time.
            f.setPrazoEntrega(leadTimeFornProduto.getLeadTime().longValue());
            // Only this branch marks the entry as selected; entries without fiscal info leave the
            // flag unset.
            f.setSelecionado((short) 1);
            f.setTipoFrete(inf.getTipoFrete());
            f.setUnidadeFaturamentoFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor());
            f.setValorUnitario(inf.getValorUnitNegociado());
            f.setAquisicaoPreferencial(leadTimeFornProduto.getAquisicaoPreferencial());
            f.setUnidadeFaturamentoFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor());
            f.setPrazoEntrega(leadTimeFornProduto.getLeadTime().longValue());
            // The fiscal book is filled after all other fields because it is derived from the
            // entry and the company data.
            new UtilGerarCotacaoNecessidade().setFornecedorItemCotacaoCompraLivroFiscal(f, emp, empresaContabilidade);
            return f;
        } else {

            // Without fiscal info the entry keeps the item's registration date and the mutante
            // payment condition, while price, freight and fiscal model stay unset.
            FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();

            f.setItemCotacaoCompra(itemCotacaoCompra);
            f.setAquisicaoPreferencial((short) 0);
            f.setCondicoesPagamento(findCondicaoPagamentoMutante());
            f.setDataCadastro(itemCotacaoCompra.getDataCadastro());
            f.setAquisicaoPreferencial(leadTimeFornProduto.getAquisicaoPreferencial());
            f.setUnidadeFaturamentoFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor());
            f.setPrazoEntrega(leadTimeFornProduto.getLeadTime().longValue());
            // An empty fiscal book object is attached so that later code always finds one on the
            // entry.
            f.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
            return f;
        }
    }

    private LeadTimeFornProdutoInfFiscal getInfFiscalLeadTime(LeadTimeFornProduto leadPref) throws ExceptionService {

        // Returns the first fiscal entry, ignores any others, and returns null when the list is
        // null or empty.
        if ((leadPref.getInfFiscalLeadTime() != null) && !leadPref.getInfFiscalLeadTime().isEmpty()) {
            return leadPref.getInfFiscalLeadTime().get(0);
        }

        return null;
    }

    private EmpresaContabilidade findEmpresaContabilidade(Empresa emp) {
        // Looks up the single accounting company linked to emp.
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO().getVOClass());
            b.and().equal("empresa", emp);
            EmpresaContabilidade empCont = (EmpresaContabilidade) CoreService.executeSearchUniqueResult(b);
            return empCont;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            return null;
        }
    }
}
