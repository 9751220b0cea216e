/*
 * Turns a pre-invoice into an own fiscal note. buildNF creates the header from the pre-invoice,
 * then for each pre-invoice item finds or creates the line for the same product and stock center
 * and copies the fiscal model, quantities, values and grades onto it. Tax, title and volume
 * generation through AuxStandardMethodsNF run last, once all lines exist. Every item is used, and
 * the note is returned even when it has no lines. Checked helper exceptions are logged and
 * rethrown as ExceptionService with a common message prefix.
 */
package selverio.utilities.impl.geracaonfpropria;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PreFaturamentoNF;
import selverio.model.vo.PreFaturamentoNFItem;
import selverio.model.vo.PreFaturamentoNFItemGrade;

import org.apache.log4j.Logger;

class AuxGerarNFPreFaturamentoNF {

    private final PreFaturamentoNF preFat;
    private final OpcoesFaturamento opFat;
    private final OpcoesFinanceiras opFin;
    private final EmpresaFinanceiro empFin;
    private final EmpresaContabilidade empCont;
    private Logger logger = Logger.getLogger(this.getClass());

    public AuxGerarNFPreFaturamentoNF(PreFaturamentoNF preFat, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaFinanceiro empFin, EmpresaContabilidade empCont) {
        super();
        this.preFat = preFat;
        this.opFat = opFat;
        this.opFin = opFin;
        this.empFin = empFin;
        this.empCont = empCont;
    }

    NotaFiscalPropria buildNF() throws ExceptionService {
        try {
            NotaFiscalPropria nf = this.createNF();

            // Grade entries receive the pre-invoice emission date, while the header's entry/exit
            // date is set from the exit date in createNF.
            for (PreFaturamentoNFItem iten : preFat.getItens()) {
                this.buildItens(iten, preFat.getDataEmissao(), nf);
            }

            // Runs only after every item has been turned into a line, so taxes, titles and volumes
            // cover the whole note.
            AuxStandardMethodsNF.calcImpostos(nf, opFat, empCont);

            AuxStandardMethodsNF.createTitulos(nf, opFin, empFin, empCont);

            AuxStandardMethodsNF.createVolumes(nf, opFat);

            return nf;
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
        }
    }

    /**
     * Emission and entry/exit dates are taken from separate pre-invoice fields; situation and
     * payment condition are copied as they are.
     */
    private NotaFiscalPropria createNF() throws ExceptionService {
        NotaFiscalPropria n = AuxStandardMethodsNF.newNotaFiscalPropria(preFat.getNotaFiscalPropria(), preFat.getUnidadeFatCliente(), preFat.getEmpresa(), preFat.getNaturezaOperacao(), opFat, opFin);
        n.setDataEmissaoNota(preFat.getDataEmissao());
        n.setDataEntradaSaida(preFat.getDataSaida());
        n.setSituacaoDocumento(preFat.getSituacaoDocumento());
        n.setCondicaoPagamento(preFat.getCondicoesPagamento());
        return n;
    }

    /**
     * Matches on product and stock center together, so one product taken from two centers yields
     * two lines; returns null when no line matches.
     */
    private ItemNotaFiscalPropria procurarItemNotaProduto(PreFaturamentoNFItem ic, List list) {
        Iterator it = list.iterator();
        ItemNotaFiscalPropria i;
        while (it.hasNext()) {
            i = (ItemNotaFiscalPropria) it.next();
            if (i.getProduto().equals(ic.getProduto()) &&
                    i.getCentroEstoque().equals(ic.getCentroEstoque())) {
                return i;
            }
        }
        return null;
    }

    /**
     * When two pre-invoice items map to the same line, quantity, total and unit value are replaced
     * by the later item's values rather than summed, while its grades are appended to the line's
     * list.
     */
    private void buildItens(PreFaturamentoNFItem ic, Date dataEntradaSaida, NotaFiscalPropria nf) throws ExceptionService, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {
        ItemNotaFiscalPropria i = null;
        i = procurarItemNotaProduto(ic, nf.getItensNotaPropria());
        if (i == null) {
            i = new ItemNotaFiscalPropria();
            nf.getItensNotaPropria().add(i);
        }
        i.setNotaFiscalPropria(nf);
        i.setCentroEstoque(ic.getCentroEstoque());
        i.setProduto(ic.getProduto());

        i.setModeloFiscal(ic.getModeloFiscal());
        i.setIndicadorTotal((short) 1);
        i.setQuantidadeTotal(ic.getQuantidadeTotal());

        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        // The line uses the product's own unit of measure, so the conversion factor is fixed at 1.
        i.setFatorConversao(1.0);

        i.setVrProduto(ic.getValorTotal());
        i.setValorUnitario(ic.getValorUnitario());
        AuxStandardMethodsNF.findAndSetAliquotasCont(i, nf.getNaturezaOperacao(), nf.getEmpresa(), nf.getUnidadeFatCliente());

        // Grades are built after the fiscal model is set, because each grade reads its physical
        // movement flag.
        this.buildGrades(ic, dataEntradaSaida, i);
    }

    /**
     * Creates one grade entry per pre-invoice grade, copying its quantity, grade-color and lot and
     * linking it back to the line.
     */
    private void buildGrades(PreFaturamentoNFItem grPre, Date dataEntradaSaida, ItemNotaFiscalPropria itemNF) {
        GradeItemNotaFiscalPropria g;
        for (PreFaturamentoNFItemGrade grade : grPre.getGrades()) {
            g = new GradeItemNotaFiscalPropria();
            g.setQuantidade(grade.getQuantidade());
            g.setMovimentacaoFisica(itemNF.getModeloFiscal().getMovimentacaoFisica());
            g.setGradeCor(grade.getGradeCor());
            g.setDataEntradaSaida(dataEntradaSaida);
            g.setLoteFabricacao(grade.getLoteFabricacao());
            g.setItemNotaFiscalPropria(itemNF);
            itemNF.getGradesNotaFiscalPropria().add(g);
        }
    }
}
