/*
 * Builds the two own fiscal notes that settle a stock count: an entry note for items whose final
 * counted quantity exceeds the initial one, and a loss note for items where it fell. Each build
 * method creates the note header from the count and the matching nature of operation, merges
 * qualifying items into one line per product through buildItens, and then has AuxStandardMethodsNF
 * compute taxes, create titles and create volumes, in that order. Items whose quantity did not
 * change go into neither note, and a note left without lines is returned as null. Checked helper
 * exceptions are logged and rethrown as ExceptionService.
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
import selverio.exceptions.ExceptionModeloFiscalNotFound;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracidadeEstoque;
import selverio.model.vo.Cliente;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemApuracidadeEstoque;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

class AuxGerarNFAcuracidadeEstoque {

    /**
     * The stock count that supplies items, date, client, company and the two note objects for both
     * builds.
     */
    private final ApuracidadeEstoque acuracidadeEstoque;
    private final OpcoesFaturamento opFat;
    private final OpcoesFinanceiras opFin;
    private final EmpresaFinanceiro empFin;
    private final EmpresaContabilidade empCont;
    private Logger logger = Logger.getLogger(this.getClass());

    public AuxGerarNFAcuracidadeEstoque(ApuracidadeEstoque acuracidadeEstoque, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaFinanceiro empFin, EmpresaContabilidade empCont) {
        super();
        this.acuracidadeEstoque = acuracidadeEstoque;
        this.opFat = opFat;
        this.opFin = opFin;
        this.empFin = empFin;
        this.empCont = empCont;
    }

    /**
     * Keeps only items that gained stock, e.g. 8 counted against 5 contributes 3 units; returns
     * null when no item gained.
     */
    NotaFiscalPropria buildNFEntrada() throws ExceptionService {
        try {
            NotaFiscalPropria nf = this.createNF(acuracidadeEstoque.getNaturezaOperacaoEntrada(), acuracidadeEstoque.getDataApuracidadeEstoque(), acuracidadeEstoque.getNotaEntrada());

            for (ItemApuracidadeEstoque iten : acuracidadeEstoque.getItensApuracidadeEstoque()) {
                if (iten.getQuantidadeFinal() > iten.getQuantidadeInicial()) {
                    this.buildItens(iten, acuracidadeEstoque.getDataApuracidadeEstoque(), nf);
                }
            }
            // Checked before any calculation so an empty note never reaches tax, title or volume
            // generation; callers must handle null.
            if (nf.getItensNotaPropria().isEmpty())
                return null;

            // Taxes, titles and volumes are produced only after every qualifying item has been
            // merged into the note's lines.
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
     * Uses the exit nature of operation and the loss note, keeping only items whose stock fell,
     * e.g. 3 counted against 5 contributes 2 units; returns null when nothing was lost.
     */
    NotaFiscalPropria buildNFPerda() throws ExceptionService {
        try {
            NotaFiscalPropria nf = this.createNF(acuracidadeEstoque.getNaturezaOperacaoSaida(), acuracidadeEstoque.getDataApuracidadeEstoque(), acuracidadeEstoque.getNotaPerda());

            for (ItemApuracidadeEstoque iten : acuracidadeEstoque.getItensApuracidadeEstoque()) {
                if (iten.getQuantidadeFinal() < iten.getQuantidadeInicial()) {
                    this.buildItens(iten, acuracidadeEstoque.getDataApuracidadeEstoque(), nf);
                }
            }
            if (nf.getItensNotaPropria().isEmpty())
                return null;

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
     * The given note is handed to newNotaFiscalPropria along with the count's client and company;
     * emission and entry/exit dates are both set to the count date, and situation and payment
     * condition come from the count.
     */
    private NotaFiscalPropria createNF(NaturezaOperacao nat, Date data, NotaFiscalPropria nf) throws ExceptionService {
        NotaFiscalPropria n = AuxStandardMethodsNF.newNotaFiscalPropria(nf, acuracidadeEstoque.getUnidadeFatCliente(), acuracidadeEstoque.getEmpresa(), nat, opFat, opFin);
        n.setDataEmissaoNota(data);
        n.setDataEntradaSaida(data);
        n.setSituacaoDocumento(acuracidadeEstoque.getSituacaoDocumento());
        n.setCondicaoPagamento(acuracidadeEstoque.getCondicoesPagamento());
        return n;
    }

    /**
     * Linear search for the first line whose product equals the item's product, reached through
     * its grade-color's product grid; returns null when none matches. Matching on product alone
     * puts every grade of one product on a single line.
     */
    private ItemNotaFiscalPropria procurarItemNotaProduto(ItemApuracidadeEstoque ic, List list) {
        Iterator it = list.iterator();
        ItemNotaFiscalPropria i;
        while (it.hasNext()) {
            i = (ItemNotaFiscalPropria) it.next();
            if (i.getProduto().equals(ic.getGradeCor().getProdutoGrade().getProduto())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Finds or appends the line for the item's product, then overwrites its header fields, adds
     * the item's quantity, appends one grade entry and recomputes unit and line value.
     */
    private void buildItens(ItemApuracidadeEstoque ic, Date dataEntradaSaida, NotaFiscalPropria nf) throws ExceptionService, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {
        ItemNotaFiscalPropria i = null;
        i = procurarItemNotaProduto(ic, nf.getItensNotaPropria());
        if (i == null) {
            i = new ItemNotaFiscalPropria();
            nf.getItensNotaPropria().add(i);
        }
        i.setNotaFiscalPropria(nf);
        i.setCentroEstoque(ic.getApuracidadeEstoque().getCentroEstoque());
        i.setProduto(ic.getGradeCor().getProdutoGrade().getProduto());

        // The fiscal model is looked up again on every merge and must be set before buildGrades,
        // which reads its physical movement flag.
        i.setModeloFiscal(this.getPrimeiroModFiscal(i, nf));

        i.setIndicadorTotal((short) 1);
        // Quantity is the counted difference (lost or gained); grades of one product add up on
        // their shared line.
        Double qtd = Math.abs(ic.getQuantidadeFinal() - ic.getQuantidadeInicial());
        i.setQuantidadeTotal(i.getQuantidadeTotal() == null ? qtd : i.getQuantidadeTotal() + qtd);

        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());

        this.buildGrades(ic, dataEntradaSaida, i);

        // The unit value is the last merged item's final average price and the line value uses the
        // accumulated quantity, e.g. grades of 2 and 3 units at 12.5 give 62.5.
        i.setValorUnitario(ic.getPrecoMedioFinal());
        // Line value is final average price times quantity, e.g. 12.5 x 2 = 25.
        i.setVrProduto(ic.getPrecoMedioFinal() * i.getQuantidadeTotal());

        // Runs on every merge, so the rates are reapplied to the line after its quantity and value
        // change.
        AuxStandardMethodsNF.findAndSetAliquotasCont(i, nf.getNaturezaOperacao(), nf.getEmpresa(), nf.getUnidadeFatCliente());
    }

    /**
     * Adds one grade entry per count item with the absolute difference as its quantity, so a
     * line's grade quantities add up to its total quantity.
     */
    private void buildGrades(ItemApuracidadeEstoque grPre, Date dataEntradaSaida, ItemNotaFiscalPropria itemNF) {
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setQuantidade(Math.abs(grPre.getQuantidadeFinal() - grPre.getQuantidadeInicial()));
        g.setMovimentacaoFisica(itemNF.getModeloFiscal().getMovimentacaoFisica());
        g.setGradeCor(grPre.getGradeCor());
        g.setDataEntradaSaida(dataEntradaSaida);
        g.setLoteFabricacao(grPre.getLoteFabricacao());
        g.setItemNotaFiscalPropria(itemNF);
        itemNF.getGradesNotaFiscalPropria().add(g);
    }

    /**
     * Resolves the first matching fiscal model from the nature of operation, the product, the
     * client's UF, CNPJ, state registration, category and SUFRAMA flag, and the company. A missing
     * model is logged and rethrown as ExceptionService with only the original message; the build
     * methods do not catch it, so it reaches callers without their prefix.
     */
    private ModeloFiscal getPrimeiroModFiscal(ItemNotaFiscalPropria item, NotaFiscalPropria nf) throws ExceptionService {
        try {
            Cliente cli = nf.getUnidadeFatCliente().getCliente();
            ModeloFiscal mf = CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal(nf.getNaturezaOperacao(), item.getProduto(), cli.getPessoa().getEndereco().getCidade().getUf(), cli.getPessoa().getComplemento().getCnpj(), cli
                    .getPessoa().getComplemento().getInscEst(), cli.getFaturamento().getCategoriaPessoa(), cli.getPessoa().getComplemento().getHabilitarSuframa(), nf.getEmpresa());
            return mf;
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

}
