/*
 * Builds a cumulative-regime PIS/COFINS assessment for one company group and date range, both read
 * from request attributes. Sales totals come from two Hibernate queries, one over LivroFiscal rows
 * and one over LancamentoSpedPisCofins rows. They are merged into one list of maps keyed by PIS
 * code, PIS rate, COFINS code and COFINS rate. That list is read twice, once to build the PIS
 * records (M200/M205/M210/M220/M400/M410) and once for the mirrored COFINS records
 * (M600/M605/M610/M620/M800/M810). calcularApuracaoPisCofins stores the dates and group in fields
 * that later helpers read directly, so it must run first, and an instance holds the state of one
 * call.
 */
package selverio.service.impl.apuracaopiscofins;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.ApuracaoCofins;
import selverio.model.vo.ApuracaoCofinsM600;
import selverio.model.vo.ApuracaoCofinsM605;
import selverio.model.vo.ApuracaoCofinsM610;
import selverio.model.vo.ApuracaoCofinsM620;
import selverio.model.vo.ApuracaoCofinsM800;
import selverio.model.vo.ApuracaoCofinsM810;
import selverio.model.vo.ApuracaoPis;
import selverio.model.vo.ApuracaoPisCofins;
import selverio.model.vo.ApuracaoPisM200;
import selverio.model.vo.ApuracaoPisM205;
import selverio.model.vo.ApuracaoPisM210;
import selverio.model.vo.ApuracaoPisM220;
import selverio.model.vo.ApuracaoPisM400;
import selverio.model.vo.ApuracaoPisM410;
import selverio.model.vo.BaixaTituloSpedCofins;
import selverio.model.vo.BaixaTituloSpedPis;
import selverio.model.vo.CodigoAjustePisCofins;
import selverio.model.vo.CodigoContribuicaoSocialPisCofins;
import selverio.model.vo.CodigoDCTF;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.IncidenciaPisCofins;
import selverio.model.vo.IndicadorIncidenciaTributaria;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Package-private and stateful: the fields below are overwritten on every
 * calcularApuracaoPisCofins call, so one instance should not serve two calculations at the same
 * time.
 */
class UtilCalculoApuracaoPisCofins {

    /**
     * Period start; besides bounding every query it is the cutoff used to find the previous
     * period's DCTF code.
     */
    private Date dataInicial;
    private Date dataFinal;
    /**
     * Company group whose companies' entries are summed; it is bound as an entity parameter in
     * every query.
     */
    private GrupoEmpresa grupoEmpresa;
    /**
     * Package-private, unlike the other fields; only its code is read, to choose the regime.
     */
    IndicadorIncidenciaTributaria indicadorIncTrib;

    /**
     * Gerar blocos do sped pis/cofins
     *
     * @param r
     * @throws ExceptionService
     */
    public ApuracaoPisCofins calcularApuracaoPisCofins(CoreRequestContext r) throws ExceptionService {
        // Attributes are cast without checks; a missing indicator attribute makes the getCodigo
        // call below throw a NullPointerException.
        this.dataInicial = (Date) r.getAttribute("dataInicial");
        this.dataFinal = (Date) r.getAttribute("dataFinal");
        this.grupoEmpresa = (GrupoEmpresa) r.getAttribute("grupoEmpresa");
        indicadorIncTrib = (IndicadorIncidenciaTributaria) r.getAttribute("indicadorIncidenciaTributaria");

        // Only indicator code "2" is handled; any other code stops the calculation with an
        // ExceptionService before any query runs.
        if (indicadorIncTrib.getCodigo().equals("2")) {
            return this.getDadosRegimeCumulativo(dataInicial, dataFinal, grupoEmpresa);
        } else {
            throw new ExceptionService("O Sistema Mentor só contempla o Regime Cumulativo na apuração de pis/cofins!");
        }
    }

    /**
     * Monta a apuracao de pis/cofins do regime cumulativo
     *
     * @param dataInicial
     * @param dataFinal
     * @param grupoEmpresa
     * @return
     */
    private ApuracaoPisCofins getDadosRegimeCumulativo(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {
        // The PIS pass only reads these maps, so the COFINS pass below sees the same merged
        // totals.
        List<HashMap> dados = getVendasRegimeCumulativo(grupoEmpresa, dataInicial, dataFinal);

        HashMap h = gerarBlocoMPisCumulativo(dados);
        ApuracaoPis pis = new ApuracaoPis();
        // The M200 key is absent when the summed PIS contribution is not positive; in that case
        // the setter is skipped.
        if (h.get("BLOCO_M200") != null) {
            pis.setApuracaoPisM200((List<ApuracaoPisM200>) h.get("BLOCO_M200"));
        }
        // The M400 key is always present, but its list can be empty when no row has an exempt,
        // zero-rate or suspension code.
        if (h.get("BLOCO_M400") != null) {
            pis.setApuracaoPisM400((List<ApuracaoPisM400>) h.get("BLOCO_M400"));
        }

        // The map variable is reused; the PIS results were already copied into pis above.
        h = gerarBlocoMCofinsCumulativo(dados);
        ApuracaoCofins cofins = new ApuracaoCofins();
        if (h.get("BLOCO_M600") != null) {
            cofins.setApuracaoCofinsM600((List<ApuracaoCofinsM600>) h.get("BLOCO_M600"));
        }
        if (h.get("BLOCO_M800") != null) {
            cofins.setApuracaoCofinsM800((List<ApuracaoCofinsM800>) h.get("BLOCO_M800"));
        }

        ApuracaoPisCofins pisCofins = new ApuracaoPisCofins();
        pisCofins.setApuracaoPis(pis);
        pisCofins.setApuracaoCofins(cofins);
        return pisCofins;
    }

    /**
     * Obter vendas de regime cumulativo
     *
     * @param grupoEmpresa
     * @param dataIn
     * @param dataFim
     * @return
     */
    private List getVendasRegimeCumulativo(GrupoEmpresa grupoEmpresa, Date dataIn, Date dataFim) {
        /*
         * Obtem dados do livro fiscal
         */
        List<HashMap> dados = getVendasRegimeCumulativoLivrosFiscais(grupoEmpresa, dataIn, dataFim);
        /*
         * Obtem dados do bloco F100
         */
        getVendasRegimeCumulativoF100(grupoEmpresa, dataIn, dataFim, dados);
        // The returned list is the fiscal-book result with the F100 values added in place and
        // unmatched F100 groups appended.
        return dados;
    }

    /**
     * Gera o blocos M200 e M400 (PIS)
     *
     * @param dados
     * @return
     * @throws ExceptionService
     */
    private HashMap gerarBlocoMPisCumulativo(List<HashMap> dados) throws ExceptionService {
        // Exempt rows each become their own M400 entry, while taxed rows are merged by rate into
        // M210 lines; M200 wraps all M210 lines.
        List<ApuracaoPisM400> blocoM400 = new ArrayList<ApuracaoPisM400>();
        List<ApuracaoPisM210> blocoM210 = new ArrayList<ApuracaoPisM210>();
        List<ApuracaoPisM200> blocoM200 = new ArrayList<ApuracaoPisM200>();

        HashMap hh = new HashMap();

        // Each map is one group from the queries, holding summed receipts, base and contribution
        // for a single code and rate combination.
        for (HashMap h : dados) {
            String codIncPis = (String) h.get("COD_INC_PIS");
            Double valorReceita = (Double) h.get("VALOR_REC_AUFERIDA");
            Double valorPis = (Double) h.get("VALOR_PIS");
            Double valorBCPis = (Double) h.get("VALOR_BC_PIS");
            Double aliqPis = (Double) h.get("ALIQ_PIS");

            // Codes 04 to 09 go to M400 whatever their rate. Other codes go to M210 only with a
            // positive rate, so non-exempt rows at rate zero are dropped. A null rate on a
            // non-exempt row throws a NullPointerException when unboxed.
            if (getIncidenciaIsentaAliquotaZeroSuspensao(codIncPis)) {
                // No merging happens here: two rows with the same exempt code but different rates
                // give two separate M400 entries.
                blocoM400.add(gerarBlocoM400(codIncPis, valorReceita));
            } else if (aliqPis > 0) {
                // The period fields are passed through because the M220 adjustment query needs
                // them.
                gerarBlocoM210Cumulativo(codIncPis, valorReceita, valorPis, valorBCPis, aliqPis, dataInicial, dataFinal, grupoEmpresa, blocoM210);
            }
        }
        // Sums each line's total after reductions; an empty list gives 0, which skips M200.
        Double valorContribCumulativa = getValorContribuicaoCumulativaM210(blocoM210);

        /*
         * Se ouver valor contribuição a pagar cumulativo , gera bloco M200
         */
        if (valorContribCumulativa > 0) {
            // Reached only when the summed contribution is positive. The withheld lookup and the
            // DCTF query therefore run only in that case.
            ApuracaoPisM200 a = new ApuracaoPisM200();
            a.setValorContribCumulativaPeriodo(valorContribCumulativa);
            a.setValorRetidoFonteCumulativo(getValorRetidoFontePis(dataInicial, dataFinal, grupoEmpresa));
            // Example: a contribution of 1000.00 with 150.00 withheld gives 850.00, stored both
            // here and as the total to pay. No lower bound is applied, so a larger withheld amount
            // yields a negative value.
            a.setValorContribCumulativaRecolher(a.getValorContribCumulativaPeriodo() - a.getValorRetidoFonteCumulativo());

            a.setValorTotalRecolher(a.getValorContribCumulativaPeriodo() - a.getValorRetidoFonteCumulativo());
            // The link is set on both sides: M200 holds the list and each M210 points back to
            // M200.
            a.setApuracaoPisM210(blocoM210);
            blocoM200.add(a);
            for (ApuracaoPisM210 m : blocoM210) {
                m.setApuracaoPisM200(a);
            }

            // A single debit entry of type 1 carries the whole amount to pay.
            ApuracaoPisM205 aa = new ApuracaoPisM205();
            aa.setTipo(new Short("1"));
            aa.setValorDebito(a.getValorTotalRecolher());
            //Codigo DCTF usado na apuracao do periodo anterior
            aa.setCodigoDCTF(getCodigoDCTFPeriodoAnteriorPis());
            aa.setApuracaoPisM200(a);
            a.getApuracaoPisM205().add(aa);

            // Stored only inside the positive branch, which is why the caller checks this key for
            // null.
            hh.put("BLOCO_M200", blocoM200);
        }
        hh.put("BLOCO_M400", blocoM400);
        return hh;
    }

    /**
     * Retorna true se codigo de incidencia pis cofins deve ser enviada para o bloco M400 e M800 (gera linhas de valores isentos, aliquota zero,
     * suspensão)
     *
     * @param codIncPis
     * @return
     */
    private boolean getIncidenciaIsentaAliquotaZeroSuspensao(String codIncPis) {
        // Exact string match with the leading zero, so "4" or " 04" is not treated as exempt; a
        // null code throws a NullPointerException.
        if (codIncPis.equals("04") || codIncPis.equals("05") || codIncPis.equals("06")
                || codIncPis.equals("07") || codIncPis.equals("08") || codIncPis.equals("09")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gera bloco M400 (pis)
     *
     * @param codIncPis
     * @param valorReceita
     * @return
     * @throws ExceptionService
     */
    private ApuracaoPisM400 gerarBlocoM400(String codIncPis, Double valorReceita) throws ExceptionService {
        // One M400 per row, with a single M410 child carrying the same receipt total.
        ApuracaoPisM400 a = new ApuracaoPisM400();
        a.setIncidenciaPis(getIncidenciaPisCofinsPorCodigo(codIncPis));
        a.setValorTotalReceitaBruta(valorReceita);

        ApuracaoPisM410 aa = new ApuracaoPisM410();
        aa.setApuracaoPisM400(a);
        aa.setValorReceitaBruta(valorReceita);

        a.getApuracaoPisM410().add(aa);

        return a;
    }

    /**
     * Retorna uma incidencia Pis/Cofins referente ao codigo passado
     *
     * @param codIncPis
     * @return
     * @throws ExceptionService
     */
    private IncidenciaPisCofins getIncidenciaPisCofinsPorCodigo(String codIncPis) throws ExceptionService {
        // Also used for COFINS codes by gerarBlocoM800, since both taxes share the
        // IncidenciaPisCofins lookup by codigo.
        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins().getVOClass());
        b.and().equal("codigo", codIncPis);
        IncidenciaPisCofins inc = (IncidenciaPisCofins) CoreService.executeSearchUniqueResult(b);
        return inc;
    }

    /**
     * Geração bloco M210 cumulativo(PIS)
     *
     * @param codIncPis
     * @param valorReceita
     * @param valorPis
     * @param valorBCPis
     * @param aliquotaPis
     * @param dataInicial
     * @param dataFinal
     * @param grupoEmpresa
     * @param blocoM210
     * @throws ExceptionService
     */
    private void gerarBlocoM210Cumulativo(String codIncPis, Double valorReceita, Double valorPis, Double valorBCPis, Double aliquotaPis, Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa, List<ApuracaoPisM210> blocoM210) throws ExceptionService {

        // Tracks whether an M210 line for this rate already exists in the list.
        Boolean achou = false;
        /*
         * Ele vai varrer a lista para ver se já existe uma linha com a mesma aliquota de pis,
         * se sim ele apenas soma os valores, se não ele cria um novo objeto.
         */
        for (ApuracaoPisM210 a : blocoM210) {
            // Rates are compared with Double.equals, so only exactly equal values merge. Lines are
            // only created for unmatched rates, so at most one line matches; unlike the COFINS
            // loop there is no break, and scanning simply continues.
            if (a.getAliquotaPis().equals(aliquotaPis)) {
                achou = true;

                // Example: a line at rate 0.65 with receipts 1000 plus a row with 500 becomes
                // 1500; base and computed contribution grow the same way.
                a.setValorReceitaBruta(a.getValorReceitaBruta() + valorReceita);
                a.setValorBCContribuicao(a.getValorBCContribuicao() + valorBCPis);
                a.setValorContribuicaoApurado(a.getValorContribuicaoApurado() + valorPis);
                // The reduction is reused from when the line was created; the sales-return
                // adjustment is not queried again for merged rows.
                a.setValorTotalContribuicao(a.getValorContribuicaoApurado() - a.getValorAjustesReducao());
            }
        }
        if (!achou) {
            // First row at this rate: a new line starts with this row's values and zeros for the
            // deferred and increase amounts.
            ApuracaoPisM210 a = new ApuracaoPisM210();
            a.setAliquotaPis(aliquotaPis);
            a.setValorReceitaBruta(valorReceita);
            a.setValorBCContribuicao(valorBCPis);
            a.setValorContribuicaoApurado(valorPis);
            a.setValorContribuicaoDiferir(0d);
            a.setValorContribuicaoDiferirAnterior(0d);
            a.setValorAjustesAcrescimo(0d);
            // Code "51" is looked up in the database on every new line rather than cached.
            a.setCodigoContribuicaoSocialPisCofins(getCodigoContribuicaoSocialCumulativoBasico());

            /*
             * Geração bloco M220 cumulativo (PIS)
             */
            //Chamar rotina que vai buscar os ajustes ( no caso o retorno é para ajuste de débito)
            //retornar ApuracaoPisM220 preenchido
            ApuracaoPisM220 ajusteDebito = gerarBlocoM220Cumulativo(aliquotaPis, dataInicial, dataFinal, grupoEmpresa);
            if (ajusteDebito != null) {
                a.setValorAjustesReducao(ajusteDebito.getValorAjuste());
                ajusteDebito.setApuracaoPisM210(a);
                a.getApuracaoPisM220().add(ajusteDebito);
            }
            // Example: computed 65.00 with a return adjustment of 6.50 gives a total of 58.50.
            a.setValorTotalContribuicao(a.getValorContribuicaoApurado() - a.getValorAjustesReducao());
            blocoM210.add(a);
        }
    }

    /**
     * Retorna o bloco M220 (PIS cumulativo) se o cfop_devolucao_venda = 1 (Verdadeiro)
     *
     * @param aliquotaPis
     * @param dataInicial
     * @param dataFinal
     * @param grupoEmpresa
     * @return
     * @throws ExceptionService
     */
    @SuppressWarnings("unchecked")
    private ApuracaoPisM220 gerarBlocoM220Cumulativo(Double aliquotaPis, Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {
        // Sums PIS of cancelled-free LivroFiscal entries marked as sales returns
        // (cfopDevolucaoVenda 1) with flag 2 or 0 at the same rate. The sales query uses flag 1
        // and return marker 0, so these entries never appear among the sales rows.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(""
                + "select distinct sum(lv.valorPis) as VALOR_PIS "
                + " from LivroFiscal lv "
                + "where lv.dataLivro between :dataIn "
                + "and :dataFim "
                + "and lv.empresa.empresaDados.grupoEmpresa=:grupoEmpresa "
                + "and (lv.entradaSaidaNaturezaOp = :entSaida1 "
                + "or lv.entradaSaidaNaturezaOp = :entSaida2) "
                + "and lv.cancelado = :cancelado "
                + "and lv.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda "
                + "and lv.aliquotaPis = :aliquotaPis"
        );
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setShort("entSaida1", new Short("2"));
        q.setShort("entSaida2", new Short("0"));
        q.setShort("cancelado", new Short("0"));
        q.setShort("cfopDevolucaoVenda", new Short("1"));
        // The rate is matched exactly, the same way the M210 lines are grouped.
        q.setDouble("aliquotaPis", aliquotaPis);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // An aggregate over no matching rows still gives one row, but with a null sum, which is
        // why the value is checked for null below.
        HashMap h = (HashMap) q.uniqueResult();


        if (h != null && h.get("VALOR_PIS") != null && (Double) h.get("VALOR_PIS") > 0) {

            ApuracaoPisM220 a = new ApuracaoPisM220();

            // Adjustment type 0 with adjustment code "06"; the caller uses its value as the line's
            // reduction.
            a.setTipoAjuste(new Short("0"));
            a.setValorAjuste((Double) h.get("VALOR_PIS"));
            a.setCodigoAjustePisCofins(getCodigoAjustePisCofinsEstorno());

            return a;
        } else {
            // Null tells the caller to attach no M220 and leave the reduction unset.
            return null;
        }
    }

    /**
     * Obter o somatorio dos valores de contribuicao de PIS referentes ao bloco M210
     *
     * @param blocoM210
     * @return
     */
    private Double getValorContribuicaoCumulativaM210(List<ApuracaoPisM210> blocoM210) {
        // Sums the totals already net of reductions; each total is set whenever a line is created
        // or merged.
        Double valor = 0D;
        for (ApuracaoPisM210 a : blocoM210) {
            valor = valor + a.getValorTotalContribuicao();
        }
        return valor;
    }

    /**
     * Gerar blocos M600 e M800 (COFINS)
     *
     * @param dados
     * @return
     * @throws ExceptionService
     */
    private HashMap gerarBlocoMCofinsCumulativo(List<HashMap> dados) throws ExceptionService {
        // Same structure as the PIS pass, but reads the COFINS keys of each row.
        List<ApuracaoCofinsM800> blocoM800 = new ArrayList<ApuracaoCofinsM800>();
        List<ApuracaoCofinsM610> blocoM610 = new ArrayList<ApuracaoCofinsM610>();
        List<ApuracaoCofinsM600> blocoM600 = new ArrayList<ApuracaoCofinsM600>();

        HashMap hh = new HashMap();

        for (HashMap h : dados) {
            String codIncCofins = (String) h.get("COD_INC_COFINS");
            Double valorReceita = (Double) h.get("VALOR_REC_AUFERIDA");
            Double valorCofins = (Double) h.get("VALOR_COFINS");
            Double valorBCCofins = (Double) h.get("VALOR_BC_COFINS");
            Double aliqCofins = (Double) h.get("ALIQ_COFINS");

            // The same 04 to 09 code rule as PIS decides exempt rows, applied here to the COFINS
            // code.
            if (getIncidenciaIsentaAliquotaZeroSuspensao(codIncCofins)) {
                // Although the parameter is named codIncPis, the COFINS code is passed and looked
                // up.
                blocoM800.add(gerarBlocoM800(codIncCofins, valorReceita));
            } else if (aliqCofins > 0) {
                gerarBlocoM610Cumulativo(codIncCofins, valorReceita, valorCofins, valorBCCofins, aliqCofins, dataInicial, dataFinal, grupoEmpresa, blocoM610);
            }
        }
        // Returns 0 for an empty list, which skips M600 and the withheld COFINS lookup.
        Double valorContribCumulativa = getValorContribuicaoCumulativaM610(blocoM610);

        /*
         * Se ouver valor contribuição a pagar cumulativo , gera bloco M600
         */
        if (valorContribCumulativa > 0) {
            ApuracaoCofinsM600 a = new ApuracaoCofinsM600();
            a.setValorContribCumulativaPeriodo(valorContribCumulativa);
            // Example: 3000.00 computed with 450.00 withheld gives 2550.00 to pay, with no lower
            // bound.
            a.setValorRetidoFonteCumulativo(getValorRetidoFonteCofins(dataInicial, dataFinal, grupoEmpresa));
            a.setValorContribCumulativaRecolher(a.getValorContribCumulativaPeriodo() - a.getValorRetidoFonteCumulativo());

            a.setValorTotalRecolher(a.getValorContribCumulativaPeriodo() - a.getValorRetidoFonteCumulativo());

            a.setApuracaoCofinsM610(blocoM610);

            // Sets the back-reference so each M610 points to the M600 that owns it.
            for (ApuracaoCofinsM610 m : blocoM610) {
                m.setApuracaoCofinsM600(a);
            }

            // A single type-1 debit carries the full amount to pay, with the DCTF code taken from
            // the latest earlier period.
            ApuracaoCofinsM605 aa = new ApuracaoCofinsM605();
            aa.setTipo(new Short("1"));
            aa.setValorDebito(a.getValorTotalRecolher());
            aa.setApuracaoCofinsM600(a);
            //Codigo DCTF usado na apuracao do periodo anterior
            aa.setCodigoDCTF(getCodigoDCTFPeriodoAnteriorCofins());
            a.getApuracaoCofinsM605().add(aa);

            blocoM600.add(a);

            // As with M200, the key exists only when COFINS is due.
            hh.put("BLOCO_M600", blocoM600);

        }
        hh.put("BLOCO_M800", blocoM800);
        return hh;
    }

    /**
     * Geração bloco M800 (salva incidencia isenta, aliquotas zero, suspensão)
     *
     * @param codIncPis
     * @param valorReceita
     * @return
     * @throws ExceptionService
     */
    private ApuracaoCofinsM800 gerarBlocoM800(String codIncPis, Double valorReceita) throws ExceptionService {
        // One M800 per exempt row, with a single M810 child repeating the receipt total.
        ApuracaoCofinsM800 a = new ApuracaoCofinsM800();
        a.setIncidenciaCofins(getIncidenciaPisCofinsPorCodigo(codIncPis));
        a.setValorTotalReceitaBruta(valorReceita);

        ApuracaoCofinsM810 aa = new ApuracaoCofinsM810();
        aa.setApuracaoCofinsM800(a);
        aa.setValorReceitaBruta(valorReceita);

        a.getApuracaoCofinsM810().add(aa);

        return a;
    }

    /**
     * Geração bloco M610 cumulativo (COFINS)
     *
     * @param codIncPis
     * @param valorReceita
     * @param valorCofins
     * @param valorBCCofins
     * @param aliquotaCofins
     * @param dataInicial
     * @param dataFinal
     * @param grupoEmpresa
     * @param blocoM610
     * @throws ExceptionService
     */
    private void gerarBlocoM610Cumulativo(String codIncPis, Double valorReceita, Double valorCofins, Double valorBCCofins, Double aliquotaCofins, Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa, List<ApuracaoCofinsM610> blocoM610) throws ExceptionService {
        // Same accumulate-by-rate logic as M210, keyed on the exact COFINS rate.
        Boolean achou = false;
        /*
         * Ele vai varrer a lista para ver se já existe uma linha com a mesma aliquota de cofins,
         * se sim ele apenas soma os valores, se não ele cria um novo objeto.
         */

        for (ApuracaoCofinsM610 a : blocoM610) {
            // Double.equals requires an exact match. The break stops at the single line that can
            // exist for a rate.
            if (a.getAliquotaCofins().equals(aliquotaCofins)) {
                achou = true;
                a.setValorReceitaBruta(a.getValorReceitaBruta() + valorReceita);
                a.setValorBCContribuicao(a.getValorBCContribuicao() + valorBCCofins);
                a.setValorContribuicaoApurado(a.getValorContribuicaoApurado() + valorCofins);
                // Uses the reduction fixed when the line was first created.
                a.setValorTotalContribuicao(a.getValorContribuicaoApurado() - a.getValorAjustesReducao());
                break;
            }
        }
        if (!achou) {
            // New rate: the line starts from this row's values, with deferred amounts and
            // increases set to zero.
            ApuracaoCofinsM610 a = new ApuracaoCofinsM610();
            a.setAliquotaCofins(aliquotaCofins);
            a.setValorReceitaBruta(valorReceita);
            a.setValorBCContribuicao(valorBCCofins);
            a.setValorContribuicaoApurado(valorCofins);
            a.setValorContribuicaoDiferir(0d);
            a.setValorContribuicaoDiferirAnterior(0d);
            a.setValorAjustesAcrescimo(0d);
            a.setCodigoContribuicaoSocialPisCofins(getCodigoContribuicaoSocialCumulativoBasico());

            /*
             * Geração bloco M620 cumulativo (COFINS)
             */
            //Chamar rotina que vai buscar os ajustes ( no caso o retorno é para ajuste de débito)
            //retornar ApuracaoCofinsM620 preenchido
            ApuracaoCofinsM620 ajusteDebito = gerarBlocoM620Cumulativo(aliquotaCofins, dataInicial, dataFinal, grupoEmpresa);
            if (ajusteDebito != null) {
                a.setValorAjustesReducao(ajusteDebito.getValorAjuste());
                ajusteDebito.setApuracaoCofinsM610(a);
                a.getApuracaoCofinsM620().add(ajusteDebito);
            }
            // Example: 300.00 computed with a 30.00 return adjustment gives 270.00.
            a.setValorTotalContribuicao(a.getValorContribuicaoApurado() - a.getValorAjustesReducao());
            blocoM610.add(a);
        }
    }

    /**
     * Retorna o bloco M620 (COFINS cumulativo) se o cfop_devolucao_venda = 1 (Verdadeiro)
     *
     * @param aliquotaCofins
     * @param dataInicial
     * @param dataFinal
     * @param grupoEmpresa
     * @return
     * @throws ExceptionService
     */
    @SuppressWarnings("unchecked")
    private ApuracaoCofinsM620 gerarBlocoM620Cumulativo(Double aliquotaCofins, Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {
        // Mirror of the M220 query, summing valorCofins of return entries at the same COFINS rate.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(""
                + "select distinct sum(lv.valorCofins) as VALOR_COFINS "
                + " from LivroFiscal lv "
                + "where lv.dataLivro between :dataIn "
                + "and :dataFim "
                + "and lv.empresa.empresaDados.grupoEmpresa=:grupoEmpresa "
                + "and (lv.entradaSaidaNaturezaOp = :entSaida1 "
                + "or lv.entradaSaidaNaturezaOp = :entSaida2) "
                + "and lv.cancelado = :cancelado "
                + "and lv.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda "
                + "and lv.aliquotaCofins = :aliquotaCofins"
        );
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setShort("entSaida1", new Short("2"));
        q.setShort("entSaida2", new Short("0"));
        q.setShort("cancelado", new Short("0"));
        q.setShort("cfopDevolucaoVenda", new Short("1"));
        q.setDouble("aliquotaCofins", aliquotaCofins);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // Returns a single map whose VALOR_COFINS is null when nothing matches.
        HashMap h = (HashMap) q.uniqueResult();

        if (h != null && h.get("VALOR_COFINS") != null && (Double) h.get("VALOR_COFINS") > 0) {

            ApuracaoCofinsM620 a = new ApuracaoCofinsM620();

            // Type 0 adjustment using the shared code "06" lookup.
            a.setTipoAjuste(new Short("0"));
            a.setValorAjuste((Double) h.get("VALOR_COFINS"));
            a.setCodigoAjustePisCofins(getCodigoAjustePisCofinsEstorno());

            return a;
        } else {
            // Null means the line keeps no M620 and no reduction is set.
            return null;
        }
    }

    /**
     * Obter o somatorio dos valores de contribuicao de COFINS referentes ao bloco M610
     *
     * @param blocoM610
     * @return
     */
    private Double getValorContribuicaoCumulativaM610(List<ApuracaoCofinsM610> blocoM610) {
        // Starts at zero; each line's total is already net of its reduction.
        Double valor = 0D;
        for (ApuracaoCofinsM610 a : blocoM610) {
            valor = valor + a.getValorTotalContribuicao();
        }
        return valor;
    }

    /**
     * Obtem vendas dentro do livro fiscal referentes ao regime cumulativo (pis/cofins)
     *
     * @param grupoEmpresa
     * @param dataIn
     * @param dataFim
     * @return
     */
    @SuppressWarnings("unchecked")
    private List getVendasRegimeCumulativoLivrosFiscais(GrupoEmpresa grupoEmpresa, Date dataIn, Date dataFim) {
        // Groups flag-1, non-cancelled, non-return entries by the two codes and two rates, and
        // excludes rows whose COFINS code is "49". The PIS code is not filtered here, and the F100
        // rows are not filtered either.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct sum(lv.valorTotal) as VALOR_REC_AUFERIDA, "
                + "lv.incidenciaPis.codigo as COD_INC_PIS, "
                + "sum(lv.valorPis) as VALOR_PIS, "
                + " sum(lv.vrBCPis) as VALOR_BC_PIS, "
                + " lv.aliquotaPis as ALIQ_PIS, "
                + "lv.incidenciaCofins.codigo as COD_INC_COFINS, "
                + "sum(lv.valorCofins) as VALOR_COFINS, "
                + " sum(lv.vrBCCofins) as VALOR_BC_COFINS, "
                + " lv.aliquotaCofins as ALIQ_COFINS"
                + " from LivroFiscal lv "
                + "where lv.dataLivro between :dataIn "
                + "and :dataFim "
                + "and lv.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + "and lv.entradaSaidaNaturezaOp = :entSaida "
                + "and lv.cancelado = :cancelado "
                + "and lv.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda "
                + "and lv.incidenciaCofins.codigo <> :incidenciaNaoGeradorCredito"
                + " group by lv.incidenciaPis.codigo, lv.aliquotaPis, lv.incidenciaCofins.codigo, lv.aliquotaCofins"
        );
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setShort("entSaida", new Short("1"));
        q.setShort("cancelado", new Short("0"));
        q.setShort("cfopDevolucaoVenda", new Short("0"));
        q.setString("incidenciaNaoGeradorCredito", "49");
        // The map transformer keys each row by its aliases. Those names are the keys every later
        // step reads.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Obtem vendas referentes ao bloco f100 (pis/cofins) e soma nos dados ja obtidos
     *
     * @param grupoEmpresa
     * @param dataIn
     * @param dataFim
     * @param dados
     */
    private void getVendasRegimeCumulativoF100(GrupoEmpresa grupoEmpresa, Date dataIn, Date dataFim, List<HashMap> dados) {
        // Uses the same aliases as the fiscal-book query so its rows can be merged into, or
        // appended to, the same list.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct sum(lv.vrOper) as VALOR_REC_AUFERIDA, "
                + "lv.cstPis.codigo as COD_INC_PIS, "
                + "sum(lv.vrPis) as VALOR_PIS, "
                + " sum(lv.vrBcPis) as VALOR_BC_PIS, "
                + " lv.aliqPis as ALIQ_PIS, "
                + "lv.cstCofins.codigo as COD_INC_COFINS, "
                + "sum(lv.vrCofins) as VALOR_COFINS, "
                + " sum(lv.vrBcCofins) as VALOR_BC_COFINS, "
                + " lv.aliqCofins as ALIQ_COFINS"
                + " from LancamentoSpedPisCofins lv "
                + "where lv.dataOper between :dataIn "
                + "and :dataFim "
                + "and "
                + " lv.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and (lv.indOper = :cod1 or lv.indOper = :cod2)"
                + " group by lv.cstPis.codigo, lv.aliqPis, lv.cstCofins.codigo, lv.aliqCofins"
        );
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        // Only entries whose indOper is 1 or 2 are included.
        q.setShort("cod1", new Short("1"));
        q.setShort("cod2", new Short("2"));
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> lancamentos = q.list();
        // Each F100 group is matched against the existing rows on all four keys. A null code or
        // rate in an F100 group throws a NullPointerException at the equals call.
        for (HashMap lanc : lancamentos) {
            String codPis = (String) lanc.get("COD_INC_PIS");
            String codCofins = (String) lanc.get("COD_INC_COFINS");
            Double aliqPis = (Double) lanc.get("ALIQ_PIS");
            Double aliqCofins = (Double) lanc.get("ALIQ_COFINS");

            Boolean achou = false;

            for (HashMap h : dados) {
                String codPis2 = (String) h.get("COD_INC_PIS");
                String codCofins2 = (String) h.get("COD_INC_COFINS");
                Double aliqPis2 = (Double) h.get("ALIQ_PIS");
                Double aliqCofins2 = (Double) h.get("ALIQ_COFINS");
                // Example: a fiscal-book row (01, 0.65, 01, 3.0) with receipts 1000 and an F100
                // group with the same keys and 200 become one row with 1200.
                if (codPis.equals(codPis2) && codCofins.equals(codCofins2) && aliqPis.equals(aliqPis2) && aliqCofins.equals(aliqCofins2)) {
                    // Receipts, bases and contribution values are added; the rates stay as they
                    // are because they are part of the match key.
                    h.put("VALOR_REC_AUFERIDA", (Double) h.get("VALOR_REC_AUFERIDA") + (Double) lanc.get("VALOR_REC_AUFERIDA"));
                    h.put("VALOR_PIS", (Double) h.get("VALOR_PIS") + (Double) lanc.get("VALOR_PIS"));
                    h.put("VALOR_BC_PIS", (Double) h.get("VALOR_BC_PIS") + (Double) lanc.get("VALOR_BC_PIS"));
                    h.put("VALOR_COFINS", (Double) h.get("VALOR_COFINS") + (Double) lanc.get("VALOR_COFINS"));
                    h.put("VALOR_BC_COFINS", (Double) h.get("VALOR_BC_COFINS") + (Double) lanc.get("VALOR_BC_COFINS"));

                    achou = true;
                    // Stops at the first match, so each F100 group is added to at most one row.
                    break;
                }
            }
            if (!achou) {
                // With no match, the F100 map itself is appended, so it is read later exactly like
                // a fiscal-book row.
                dados.add(lanc);
            }
        }
    }

    /**
     * Obtem Codigo Ajuste de PIS/COFINS referente ao valor 06
     *
     * @return
     * @throws ExceptionService
     */
    private CodigoAjustePisCofins getCodigoAjustePisCofinsEstorno() throws ExceptionService {
        // Looks up adjustment code "06", used for every M220 and M620 entry.
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCodigoAjustePisCofins().getVOClass());
        bc.and().equal("codigo", "06");
        return (CodigoAjustePisCofins) CoreService.executeSearchUniqueResult(bc);
    }

    /**
     * Obtem o ContribuicaoSocialPisCofins referente ao valor 51
     *
     * @return
     * @throws ExceptionService
     */
    private CodigoContribuicaoSocialPisCofins getCodigoContribuicaoSocialCumulativoBasico() throws ExceptionService {
        // Looks up code "51", assigned to every new M210 and M610 line.
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCodigoContribuicaoSocialPisCofins().getVOClass());
        bc.and().equal("codigo", "51");
        return (CodigoContribuicaoSocialPisCofins) CoreService.executeSearchUniqueResult(bc);
    }

    /**
     * Takes the DCTF code of the M205 entries in the latest ApuracaoPisCofins whose period is
     * strictly before dataInicial. It returns null when no earlier period exists, and Hibernate's
     * uniqueResult throws if more than one M205 matches.
     */
    private CodigoDCTF getCodigoDCTFPeriodoAnteriorPis() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(""
                + "select a.codigoDCTF from ApuracaoPisM205 a where a.apuracaoPisM200.apuracaoPis.apuracaoPisCofins.periodo = "
                + "(    select max(ap.periodo) "
                + "from ApuracaoPisCofins ap "
                + "where ap.periodo < :periodoAtual)");
        // Reads the field set in calcularApuracaoPisCofins, not a parameter.
        q.setDate("periodoAtual", dataInicial);
        CodigoDCTF c = (CodigoDCTF) q.uniqueResult();
        return c;
    }

    /**
     * COFINS twin: the code comes from the M605 entries of the latest earlier period, with the
     * same null and uniqueness behaviour.
     */
    private CodigoDCTF getCodigoDCTFPeriodoAnteriorCofins() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(""
                + "select a.codigoDCTF from ApuracaoCofinsM605 a where a.apuracaoCofinsM600.apuracaoCofins.apuracaoPisCofins.periodo = "
                + "(    select max(ap.periodo) "
                + "from ApuracaoPisCofins ap "
                + "where ap.periodo < :periodoAtual)");
        q.setDate("periodoAtual", dataInicial);
        CodigoDCTF c = (CodigoDCTF) q.uniqueResult();
        return c;
    }

    /**
     *
     * Retorna valor Retido da fonte no período , recuperado da baixa de titulo SPED
     *
     * @throws ExceptionService
     */
    @SuppressWarnings("unchecked")
    private Double getValorRetidoFontePis(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {

        // Finds BaixaTituloSpedPis records whose settlement group has a liquidation date in the
        // period and a company in the group.
        List lista = null;
        Double valor = 0D;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBaixaTituloSpedPis().getVOClass());
            //Critério de busca.
            b.and().between("baixaTitulo.grupodeBaixa.dataLiquidacao", dataInicial, dataFinal);
            b.and().equal("baixaTitulo.grupodeBaixa.empresa.empresaDados.grupoEmpresa", grupoEmpresa);
            lista = CoreService.executeSearch(b);

        } catch (ExceptionService ex) {
            // Any search failure is rethrown as a new ExceptionService with this fixed message.
            throw new ExceptionService("Erro ao pesquisar as baixas de sped pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
                // Adds each linked title's vrPis. Example: titles with 10.00 and 5.50 give 15.50,
                // and no records give 0.
                valor = valor + b.getBaixaTitulo().getVrPis();
            }
        }
        return valor;
    }

    /**
     * COFINS twin of getValorRetidoFontePis, reading BaixaTituloSpedCofins records and summing
     * getVrConfins of each linked title.
     */
    private Double getValorRetidoFonteCofins(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) throws ExceptionService {

        List lista = null;
        Double valor = 0D;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBaixaTituloSpedCofins().getVOClass());
            b.and().between("baixaTitulo.grupodeBaixa.dataLiquidacao", dataInicial, dataFinal);
            b.and().equal("baixaTitulo.grupodeBaixa.empresa.empresaDados.grupoEmpresa", grupoEmpresa);
            lista = CoreService.executeSearch(b);
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar os valores retidos na fonte de cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                BaixaTituloSpedCofins b = (BaixaTituloSpedCofins) o;
                // A null vrConfins on any title throws a NullPointerException when unboxed for the
                // addition.
                valor = valor + b.getBaixaTitulo().getVrConfins();
            }
        }
        return valor;
    }
}
