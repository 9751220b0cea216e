/*
 * Builds presumed-profit CSLL and IRPJ assessments for a company group over a date range, one pair
 * per CNAE that had sales. HQL queries on the session from CoreBdUtil sum sales and returns per
 * CNAE, and each row arrives as a map keyed by its query aliases, such as ID_CNAE and VALOR_TOTAL.
 * Returns from own and third-party invoices are merged into one list per CNAE and attached to the
 * matching sales row, and withheld amounts are optionally summed from settlement records.
 * processarValores then turns every sales row into a CSLL and an IRPJ value object and returns
 * both lists in one map.
 */
package selverio.service.impl.apuracaocsllirpj;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.ApuracaoCSLLPresumido;
import selverio.model.vo.ApuracaoIRPJPresumido;
import selverio.model.vo.BaixaTituloSpedPis;
import selverio.model.vo.CNAE;
import selverio.model.vo.GrupoEmpresa;
import selverio.service.CoreService;
import contatocore.util.ContatoFormatUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields, so each call works only from its arguments and the database session it fetches.
 */
public class UtilApuracaoCSLLIRPJ {

    /**
     * The three Short flags take effect only when equal to 1, and a null flag throws
     * NullPointerException at its equals call. tipoApuracao is passed on to pick the IRPJ
     * surcharge threshold. The result map holds two empty lists when no sales row matched the
     * filters.
     */
    public HashMap calcularApuracaoCSLLIRPJPresumido(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa, Short tipoApuracao, Short abaterIpi, Short abaterIcmsST, Short calcularValorRetidoFonte) throws ExceptionService {
        List<HashMap> vendas = getVendasNotaPropria(grupoEmpresa, dataInicial, dataFinal);
        List<HashMap> devolucoes = getDevolucoesNotaPropriaTerceiros(grupoEmpresa, dataInicial, dataFinal);
        /*
         * relacionar valor devolucao com a venda
         */
        for (HashMap h : vendas) {
            Long idCnae = (Long) h.get("ID_CNAE");
            // Defaults to 0.0 so the later subtraction works for a CNAE with no returns. Return
            // rows whose CNAE has no sales row are never attached, so they drop out of the result.
            h.put("VALOR_DEVOLUCAO", 0.0);
            for (HashMap hh : devolucoes) {
                Long idCnae2 = (Long) hh.get("ID_CNAE");
                Double valorDevolucao = (Double) hh.get("VALOR_TOTAL");
                // The merged return list holds each CNAE at most once, because both return queries
                // group by CNAE. Third-party rows are either added into an existing row or
                // appended, so the break takes the only match.
                if (idCnae.equals(idCnae2)) {
                    h.put("VALOR_DEVOLUCAO", valorDevolucao);
                    break;
                }
            }
        }
        Double valorRetidoFonteCSLL = 0.0;
        Double valorRetidoFonteIRPJ = 0.0;
        // When this flag is not 1, 0.0 reaches processarValores and no withheld amount is
        // subtracted.
        if (calcularValorRetidoFonte.equals((short) 1)) {
            valorRetidoFonteCSLL = getValorRetidoFonteCSLL(dataInicial, dataFinal, grupoEmpresa);
            valorRetidoFonteIRPJ = getValorRetidoFonteIRPJ(dataInicial, dataFinal, grupoEmpresa);
        }
        HashMap h = processarValores(vendas, valorRetidoFonteCSLL, valorRetidoFonteIRPJ, tipoApuracao, abaterIpi, abaterIcmsST);

        return h;
    }

    /**
     * Sums, per CNAE, the gross item total, the IPI (industry plus commerce) and the ICMS ST of
     * own invoices issued in the range. The three stay separate so processarValores can deduct IPI
     * and ICMS ST by flag. Items without a CNAE in their fiscal model are left out, and BETWEEN
     * includes both end dates.
     */
    private List getVendasNotaPropria(GrupoEmpresa grupoEmpresa, Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.itemNotaLivroFiscal.valorTotal) as VALOR_TOTAL, "
                + " sum(i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio) as VALOR_IPI, "
                + " sum(i.itemNotaLivroFiscal.vrIcmsSt) as VALOR_ICMS_ST, i.modeloFiscal.cnae.identificador as ID_CNAE"
                + " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n "
                + " inner join i.itemNotaLivroFiscal ilf "
                + " where n.dataEmissaoNota between :dataIn and :dataFim and n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and n.naturezaOperacao.entradaSaida = :entSaida"
                + " and ilf.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda "
                + " and (n.situacaoDocumento.codigo <> :codSit1 and n.situacaoDocumento.codigo <> :codSit2 "
                + " and n.situacaoDocumento.codigo <> :codSit3) "
                + " and i.modeloFiscal.cnae is not null"
                + " group by i.modeloFiscal.cnae.identificador");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        // Sales need entradaSaida 1 and a CFOP not flagged as a sales return (0); the own-invoice
        // return query uses 2 and 1 instead.
        q.setShort("entSaida", (short) 1);
        q.setShort("cfopDevolucaoVenda", (short) 0);
        // The same three situation codes are excluded in all three queries, so a document left out
        // of sales is also left out of returns.
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Order matters: the own-invoice list is built first, and the third-party query then adds into
     * that same list in place.
     */
    private List<HashMap> getDevolucoesNotaPropriaTerceiros(GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal) {
        List<HashMap> devolucoesNP = getDevolucoesNotaPropria(grupoEmpresa, dataInicial, dataFinal);
        getDevolucoesNotaTerceiros(grupoEmpresa, dataInicial, dataFinal, devolucoesNP);
        return devolucoesNP;
    }

    private List<HashMap> getDevolucoesNotaPropria(GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the sales query, VALOR_TOTAL here is already net, because IPI and ICMS ST are
        // subtracted inside the query. Example: a total of 1000 with IPI 50 and ICMS ST 30 gives
        // 920.
        Query q = s.createQuery("select sum(ilf.valorTotal)  - sum(ilf.vrIpiIndustria + ilf.vrIpiComercio) - sum(ilf.vrIcmsSt) as VALOR_TOTAL, i.modeloFiscal.cnae.identificador as ID_CNAE"
                + " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n "
                + " inner join i.itemNotaLivroFiscal ilf "
                + " where n.dataEmissaoNota between :dataIn and :dataFim and n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and n.naturezaOperacao.entradaSaida = :entSaida"
                + " and ilf.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda"
                + " and (n.situacaoDocumento.codigo <> :codSit1 and n.situacaoDocumento.codigo <> :codSit2 and n.situacaoDocumento.codigo <> :codSit3)"
                + " and i.modeloFiscal.cnae is not null"
                + " group by i.modeloFiscal.cnae.identificador");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setShort("entSaida", (short) 2);
        q.setShort("cfopDevolucaoVenda", (short) 1);
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns nothing and mutates devolucoesNP instead. Third-party notes are filtered by
     * dataEntrada rather than by issue date, and the entradaSaida test uses the item's nature of
     * operation with value 0.
     */
    private void getDevolucoesNotaTerceiros(GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal, List<HashMap> devolucoesNP) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(ilf.valorTotal)  - sum(ilf.vrIpiIndustria + ilf.vrIpiComercio) - sum(ilf.vrIcmsSt) as VALOR_TOTAL, i.modeloFiscal.cnae.identificador as ID_CNAE "
                + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n "
                + " inner join i.itemNotaLivroFiscal ilf "
                + " where n.dataEntrada between :dataIn and :dataFim and n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and i.naturezaOperacao.entradaSaida = :entSaida"
                + " and ilf.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda"
                + " and (n.situacaoDocumento.codigo <> :codSit1 and n.situacaoDocumento.codigo <> :codSit2 and n.situacaoDocumento.codigo <> :codSit3)"
                + " and i.modeloFiscal.cnae is not null"
                + " group by i.modeloFiscal.cnae.identificador");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setShort("entSaida", (short) 0);
        q.setShort("cfopDevolucaoVenda", (short) 1);
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> devolucoesNT = q.list();
        if (devolucoesNT != null) {
            // soma as devolucoes de terceiros nas devolucoes proprias do mesmo CNAE
            for (HashMap hh : devolucoesNT) {
                Long idCnae2 = (Long) hh.get("ID_CNAE");
                Double valorTotal2 = (Double) hh.get("VALOR_TOTAL");
                Boolean achou = false;
                for (HashMap h : devolucoesNP) {
                    Long idCnae = (Long) h.get("ID_CNAE");
                    Double valorTotal = (Double) h.get("VALOR_TOTAL");
                    // Example: own returns for CNAE 7 total 400 and third-party returns total 150,
                    // so the row for CNAE 7 becomes 550.
                    if (idCnae.equals(idCnae2)) {
                        valorTotal2 = valorTotal2 + valorTotal;
                        h.put("VALOR_TOTAL", valorTotal2);
                        achou = true;
                        break;
                    }
                }
                // A CNAE with only third-party returns gets a new row, with zero IPI and ICMS ST.
                if (!achou) {
                    HashMap hashNew = new HashMap();
                    hashNew.put("ID_CNAE", idCnae2);
                    hashNew.put("VALOR_TOTAL", valorTotal2);
                    hashNew.put("VALOR_IPI", 0.0);
                    hashNew.put("VALOR_ICMS_ST", 0.0);
                    devolucoesNP.add(hashNew);
                }
            }
        }
    }

    /**
     * This builds one CSLL and one IRPJ record for each sales row. The whole withheld amount is
     * passed to the first CNAE row only.
     */
    private HashMap processarValores(List<HashMap> vendas, Double valorRetidoCSLL, Double valorRetidoIR, Short tipoApuracao, Short abaterIpi, Short abaterIcmsST) {
        List<ApuracaoCSLLPresumido> apuracoesCSLL = new ArrayList<ApuracaoCSLLPresumido>();
        List<ApuracaoIRPJPresumido> apuracoesIRPJ = new ArrayList<ApuracaoIRPJPresumido>();
        for (HashMap h : vendas) {
            Long idCnae = (Long) h.get("ID_CNAE");
            Double valorTotal = (Double) h.get("VALOR_TOTAL");
            Double valorIpi = (Double) h.get("VALOR_IPI");
            Double valorIcmsST = (Double) h.get("VALOR_ICMS_ST");
            Double valorDevolucao = (Double) h.get("VALOR_DEVOLUCAO");
            // The CNAE is looked up by id for each row, and findCnae yields null when the lookup
            // throws.
            CNAE cnae = findCnae(idCnae);
            // With both flags at 1, a total of 10000 with IPI 500 and ICMS ST 300 becomes 9200
            // before returns are subtracted. Any other flag value keeps the gross amount.
            if (abaterIpi.equals((short) 1)) {
                valorTotal = valorTotal - valorIpi;
            }
            if (abaterIcmsST.equals((short) 1)) {
                valorTotal = valorTotal - valorIcmsST;
            }
            ApuracaoCSLLPresumido apCSLL = createApuracaoCSLLPresumido(cnae, valorTotal, valorDevolucao, valorRetidoCSLL);
            apuracoesCSLL.add(apCSLL);
            ApuracaoIRPJPresumido apIRPJ = createApuracaoIRPJPresumido(cnae, valorTotal, valorDevolucao, valorRetidoIR, tipoApuracao);
            apuracoesIRPJ.add(apIRPJ);
            valorRetidoCSLL = 0.0;
            valorRetidoIR = 0.0;
        }
        HashMap hh = new HashMap();
        hh.put("apuracoesCSLLPresumido", apuracoesCSLL);
        hh.put("apuracoesIRPJPresumido", apuracoesIRPJ);
        return hh;
    }

    /**
     * Looks up the CNAE by primary key through the generic service and the CNAE DAO. An
     * ExceptionService is logged at SEVERE, and the method returns null instead of rethrowing.
     */
    private CNAE findCnae(Long idCnae) {
        try {
            return (CNAE) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCNAE(), idCnae);
        } catch (ExceptionService ex) {
            Logger.getLogger(UtilApuracaoCSLLIRPJ.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Subtracts returns and the withheld amount, stored as outros débitos, from the gross value.
     * It then applies the CNAE's presumption percentage and the fixed 9% rate, rounding each step
     * to two decimals. Example: gross 10000, returns 1000, nothing withheld and presumption 12
     * give a base of 1080.00 and CSLL of 97.20.
     */
    private ApuracaoCSLLPresumido createApuracaoCSLLPresumido(CNAE cnae, Double valorTotal, Double valorDevolucao, Double valorRetidoCSLL) {
        ApuracaoCSLLPresumido vo = new ApuracaoCSLLPresumido();
        vo.setValorBruto(valorTotal);
        vo.setValorDevolucao(valorDevolucao);
        vo.setValorOutrosDebitos(valorRetidoCSLL);
        vo.setValorTotal(vo.getValorBruto() - vo.getValorDevolucao() - vo.getValorOutrosDebitos());
        vo.setPercPresuncaoCSLL(cnae.getPercPresuncaoCSLL());
        vo.setBaseCalculoCSLL(ContatoFormatUtil.arrredondarNumero((vo.getValorTotal() * (vo.getPercPresuncaoCSLL() / 100)), 2));
        vo.setAliquotaCSLL(9.0);
        vo.setValorCSLL(ContatoFormatUtil.arrredondarNumero((vo.getBaseCalculoCSLL() * (vo.getAliquotaCSLL() / 100)), 2));
        vo.setCnae(cnae);
        return vo;
    }

    /**
     * Follows the CSLL steps with the CNAE's IRPJ presumption percentage and a fixed 15% rate. It
     * then adds a 10% surcharge on the part of the base above a threshold chosen by tipoApuracao.
     */
    private ApuracaoIRPJPresumido createApuracaoIRPJPresumido(CNAE cnae, Double valorTotal, Double valorDevolucao, Double valorRetidoIR, Short tipoApuracao) {
        ApuracaoIRPJPresumido vo = new ApuracaoIRPJPresumido();
        vo.setValorBruto(valorTotal);
        vo.setValorDevolucao(valorDevolucao);
        vo.setValorOutrosDebitos(valorRetidoIR);
        vo.setValorTotal(vo.getValorBruto() - vo.getValorDevolucao() - valorRetidoIR);
        vo.setPercPresuncaoIRPJ(cnae.getPercPresuncaoIRPJ());
        vo.setBaseCalculoIRPJ(ContatoFormatUtil.arrredondarNumero((vo.getValorTotal() * (vo.getPercPresuncaoIRPJ() / 100)), 2));
        vo.setAliquotaIRPJ(15.0);
        // tipoApuracao 1 uses 60000 and 0 uses 20000, and any other value sets no surcharge.
        // Example: type 1 with a base of 75000 gives a surcharge of 1500, IRPJ of 11250 and 12750
        // to pay.
        if (tipoApuracao.equals((short) 1) && vo.getBaseCalculoIRPJ() > 60000) {
            Double diferenca = vo.getBaseCalculoIRPJ() - 60000;
            vo.setValorAdicional(ContatoFormatUtil.arrredondarNumero((diferenca * 0.1), 2));
        } else if (tipoApuracao.equals((short) 0) && vo.getBaseCalculoIRPJ() > 20000) {
            Double diferenca = vo.getBaseCalculoIRPJ() - 20000;
            vo.setValorAdicional(ContatoFormatUtil.arrredondarNumero((diferenca * 0.1), 2));
        }
        // The 15% rate applies to the whole base, and the surcharge is added on top.
        vo.setValorIRPJ(ContatoFormatUtil.arrredondarNumero((vo.getBaseCalculoIRPJ() * (vo.getAliquotaIRPJ() / 100)), 2));
        vo.setValorIRPJRecolher(ContatoFormatUtil.arrredondarNumero((vo.getValorIRPJ() + vo.getValorAdicional()), 2));
        vo.setCnae(cnae);
        return vo;
    }

    /**
     * Sums the social contribution value of the settled title behind every BaixaTituloSpedPis
     * record whose liquidation date falls in the range and whose company belongs to the group. A
     * search failure is rethrown as a new ExceptionService with a fixed message, and an empty
     * result returns 0.0.
     */
    private Double getValorRetidoFonteCSLL(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {
        List lista = null;
        Double valor = 0.0;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBaixaTituloSpedPis().getVOClass());
            b.and().between("baixaTitulo.grupodeBaixa.dataLiquidacao", dataInicial, dataFinal);
            b.and().equal("baixaTitulo.grupodeBaixa.empresa.empresaDados.grupoEmpresa", grupoEmpresa);
            lista = CoreService.executeSearch(b);
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar as baixas de sped pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
                valor = valor + b.getBaixaTitulo().getVrContribSocial();
            }
        }
        return valor;
    }

    /**
     * Runs the same search as the CSLL method but sums getVrIR, so enabling withholding runs that
     * query twice.
     */
    private Double getValorRetidoFonteIRPJ(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {
        List lista = null;
        Double valor = 0.0;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBaixaTituloSpedPis().getVOClass());
            b.and().between("baixaTitulo.grupodeBaixa.dataLiquidacao", dataInicial, dataFinal);
            b.and().equal("baixaTitulo.grupodeBaixa.empresa.empresaDados.grupoEmpresa", grupoEmpresa);
            lista = CoreService.executeSearch(b);
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar as baixas de sped pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
                valor = valor + b.getBaixaTitulo().getVrIR();
            }
        }
        return valor;
    }
}
