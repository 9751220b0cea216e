/*
 * Builds the installment titles (Titulo) for a payment condition in one of two ways: from a
 * semicolon-terminated list of day offsets (mutante), or from a fixed installment count and
 * interval. In both ways the rounded total is split so that the last installment takes the
 * rounding remainder. Both builders create each title through newTitulo and can move due dates
 * past weekends and holidays via getDataVencimentoDiasNaoUteis, which queries the holiday service
 * through existeFeriado. They finish with setarPercJuros, which applies interest, discount and
 * fine rates from OpcoesFinanceiras. Helpers compute and validate a condition's average due days,
 * total title values, extract a number from a database error message, and attach representative
 * commission records to titles.
 */
package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.RepresentanteContratoComissao;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;

public class AuxTitulos {
    
    /**
     * Used only to record holiday-service failures in existeFeriado.
     */
    private final Logger logger = Logger.getLogger(this.getClass());
    
    /**
     * Offsets come from parcelas, and each due date is dataBase plus its own offset rather than a
     * running sum, so "30;60;" gives dataBase+30 and dataBase+60. Throws when no offset parses or
     * the chart of accounts is missing. A zero or negative total returns an empty list before any
     * title is built.
     */
    public List getTitulosMutanteInternal(CondicoesPagamento cd, Pessoa p, Double valorTotalNota, PlanoConta pc, Double percComissao, String parcelas, Short tipoPessoa, Short pagRec, Short provReal, Date dataBase, String observacao, Date dataEmissao, Date dataEntradaSaida, Date dataCadastro, Date dataCompetencia, Empresa empresa, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        List parc = getParcelas(parcelas);
        if (parc.isEmpty()) {
            throw new ExceptionGeracaoTitulos("Não foi possível gerar os títulos com as condições informadas.");
        }
        if (pc == null) {
            throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
        }
        if (valorTotalNota <= 0) {
            return new ArrayList();
        }
        List ret = new ArrayList();
        // Each share is rounded to two places before the loop; the earlier shares are summed in
        // valorAux so the last one can be derived from them.
        Double valorTitulo = valorTotalNota / parc.size();
        Double valorAux = 0.0;
        valorTitulo = ContatoFormatUtil.arrredondarNumero(valorTitulo, 2);
        valorTotalNota = ContatoFormatUtil.arrredondarNumero(valorTotalNota, 2);
        for (short i = 1; i <= parc.size(); i++) {
            Date dataTitulo = DateUtil.nextDays(dataBase, (Integer) parc.get(i - 1));
            // The last installment takes the rounded total minus the shares already added, so
            // 100.00 over 3 gives 33.33, 33.33 and 33.34.
            if (i == parc.size()) {
                valorTitulo = valorTotalNota - valorAux;
            } else if (i == 1) {
                valorAux += valorTitulo;
            } else {
                valorAux += valorTitulo;
            }
            // Only a flag value of 1 moves the date; a null flag leaves the computed date as is.
            if (cd.getExcluirDiasNaoUteis() != null && cd.getExcluirDiasNaoUteis() == 1) {
                dataTitulo = getDataVencimentoDiasNaoUteis(dataTitulo, empresa);
            }
            Titulo t = this.newTitulo(p, pc, tipoPessoa, pagRec, provReal, dataTitulo, observacao, dataEmissao, dataTitulo, dataCadastro, dataCompetencia, empresa, opcoes, i, parc.size(), valorTitulo, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            // A destination carteira already on the title wins; otherwise the condition's own is
            // used.
            if (t.getCartCobrancaDestino() == null) {
                t.setCartCobrancaDestino(cd.getCartCobrancaDestino());
            }
            ret.add(t);
        }
        // Runs after every title exists, since the daily interest depends on each title's final
        // value.
        setarPercJuros(ret, opcoes);
        return ret;
    }
    
    /**
     * Here due dates accumulate from dataTitulo by the condition's day interval, one step per
     * installment, and with entrada equal to 1 the first installment keeps the starting date.
     * Unlike the mutante builder, a negative total still produces titles; only a zero total yields
     * an empty list.
     */
    public List getTitulosNaoMutanteInternal(CondicoesPagamento cd, Pessoa p, Double valorTotalNota, PlanoConta pc, Double percComissao, Short tipoPessoa, Short pagRec, Short provReal, Date dataTitulo, String observacao, Date dataEmissao, Date dataEntradaSaida, Date dataCadastro, Date dataCompetencia, Empresa empresa, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        List ret = new ArrayList();
        if (pc == null) {
            throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
        }
        if (valorTotalNota != 0.0) {
            // A missing condition returns an empty list without applying interest rates.
            if (cd == null) {
                return new ArrayList();
            }
            int numParc = cd.getNumeroParcelas();
            Double valorTitulo = valorTotalNota / numParc;
            Double valorAux = 0.0;
            valorTitulo = ContatoFormatUtil.arrredondarNumero(valorTitulo, 2);
            valorTotalNota = ContatoFormatUtil.arrredondarNumero(valorTotalNota, 2);
            for (short i = 1; i <= numParc; i++) {
                // With a 30-day interval and 3 installments, no entrada gives base+30, +60, +90,
                // while entrada 1 gives base, +30, +60.
                if (cd.getEntrada() != 1 || i != 1) {
                    dataTitulo = DateUtil.nextDays(dataTitulo, cd.getNumeroDiasVencimento());
                }
                if (i == numParc) {
                    valorTitulo = valorTotalNota - valorAux;
                } else if (i == 1) {
                    valorAux += valorTitulo;
                } else {
                    valorAux += valorTitulo;
                }
                if (cd.getExcluirDiasNaoUteis() != null && cd.getExcluirDiasNaoUteis() == 1) {
                    // dataTitulo is reassigned, so a date moved past a weekend or holiday becomes
                    // the base for the next installment's interval.
                    dataTitulo = getDataVencimentoDiasNaoUteis(dataTitulo, empresa);
                }
                Titulo t = this.newTitulo(p, pc, tipoPessoa, pagRec, provReal, dataTitulo, observacao, dataEmissao, dataTitulo, dataCadastro, dataCompetencia, empresa, opcoes, i, numParc, valorTitulo, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
                if (t.getCartCobrancaDestino() == null) {
                    t.setCartCobrancaDestino(cd.getCartCobrancaDestino());
                }
                ret.add(t);
            }
        }
        setarPercJuros(ret, opcoes);
        return ret;
    }
    
    /**
     * Reads integers terminated by ';'. Text after the last ';' is ignored, so "30;60;90" yields
     * [30, 60] while "30;60;90;" yields [30, 60, 90]. Text with no ';' returns an empty list, and
     * a blank or non-numeric segment makes Integer.parseInt throw NumberFormatException.
     */
    public List getParcelas(String text) {
        List parc = new ArrayList();
        int lastParc = 0;
        if (text == null || text.trim().length() == 0) {
            return parc;
        }
        do {
            int index = text.indexOf(";");
            if (index > -1) {
                parc.add(Integer.parseInt(text.substring(lastParc, index).trim()));
                lastParc = index + 1;
                // The text is cut after each ';' so the next indexOf searches from its start,
                // which is why lastParc goes back to 0.
                text = text.substring(lastParc);
                lastParc = 0;
            }
        } while (text.contains(";"));
        return parc;
    }
    
    /**
     * Only titles with pagRec equal to 1 get rates; the others keep the values set by newTitulo.
     * Each missing option becomes 0.0.
     */
    private void setarPercJuros(List titulos, OpcoesFinanceiras op) {
        for (Object titulo : titulos) {
            Titulo t = (Titulo) titulo;
            if (t.getPagRec() == 1) {
                if (op.getPercJurosMes() != null) {
                    t.setPercJurosMes(op.getPercJurosMes());
                    // Daily interest assumes a 30-day month: a 300.00 title at 3% a month gets
                    // 9.00 a month, or 0.30 a day.
                    t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
                } else {
                    t.setPercJurosMes(0.0);
                    t.setVrJurosDia(0.0);
                }
                if (op.getPercDescMes() != null) {
                    t.setPercDescontoMes(op.getPercDescMes());
                } else {
                    t.setPercDescontoMes(0.0);
                }
                if (op.getPercMulta() != null) {
                    t.setPercMulta(op.getPercMulta());
                } else {
                    t.setPercMulta(0.0);
                }
            }
        }
    }
    
    /**
     * Sums the raw values with no rounding; a null list gives 0.0.
     */
    Double getValorTotalTitulos(List titulos) {
        if (titulos == null) {
            return 0.0;
        }
        Double valorTotal = 0.0;
        for (Object o : titulos) {
            valorTotal += ((Titulo) o).getValor();
        }
        return valorTotal;
    }
    
    /**
     * Returns the average due-day count using integer division, so any fraction is dropped.
     */
    int calcularNrDiasMedios(CondicoesPagamento cond, String parcelas) {
        int nrDiasMedios = 0;
        int size = 0;
        if (cond != null) {
            // For a non-mutante condition with entrada and at most two installments, the single
            // interval is returned directly as the average.
            if (cond.getEntrada().equals(1) && cond.getNumeroParcelas() <= 2 && cond.getCondMutante().equals((short) 0)) {
                return cond.getNumeroDiasVencimento();
            } else if (cond.getCondMutante() != null && cond.getCondMutante() != 0) {
                // A fixed mutante condition uses its own offsets instead of the parcelas argument.
                if (cond.getMutanteFixa() == 1) {
                    parcelas = cond.getParcelasMutante();
                }
                List parc = this.getParcelas(parcelas);
                // Averages the offsets: "30;60;90;" sums to 180 over 3 entries, giving 60.
                for (Object o : parc) {
                    Integer i = (Integer) o;
                    nrDiasMedios += i;
                }
                size = parc.size();
            } else {
                // Installment i falls at interval*i days, so a 30-day interval with 3 installments
                // sums 30+60+90=180, which averages to 60.
                for (int i = 1; i <= cond.getNumeroParcelas(); i++) {
                    nrDiasMedios += cond.getNumeroDiasVencimento() * i;
                }
                size = (int) cond.getNumeroParcelas();
            }
        }
        // Guards the division, so a null condition or an empty offset list yields 0 instead of
        // dividing by zero.
        if (size <= 0) {
            size = 1;
        }
        return nrDiasMedios / size;
    }
    
    String getNrTituloBaixadoFromBDError(String msg) {
        int init = msg.indexOf("@");
        if (init > -1) {
            String aux = msg.substring(init + 1);
            int end = aux.indexOf("@");
            if (end > -1) {
                return aux.substring(0, end);
            }
        }
        return "";
    }
    
    /**
     * Rates and amounts come from the arguments, while carteira and document type come from
     * opcoes. The due date and its base are both set to dataTitulo. The observation gets the
     * installment suffix, e.g. "Nota(2/3)", or becomes "Título 2/3" when blank.
     */
    Titulo newTitulo(Pessoa p, PlanoConta pc, Short tipoPessoa, Short pagRec, Short provisionadoRealizado, Date dataTitulo, String observacao, Date dataEmissao, Date dataEntradaSaida, Date dataCadastro, Date dataCompetencia, Empresa empresa, OpcoesFinanceiras opcoes, short parcela, int numParc, double valorTitulo, double multa, double multaEmbutida, double juros, double jurosEmbutido, double valorAdicional, double desconto) {
        Titulo t = new Titulo();
        t.setPagRec(pagRec);
        t.setProvisao(provisionadoRealizado);
        t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
        t.setTipoDoc(opcoes.getTipoDocFinanceiro());
        if (observacao != null && !observacao.trim().isEmpty()) {
            t.setObservacao(observacao + "(" + parcela + "/" + numParc + ")");
        } else {
            t.setObservacao("Título " + parcela + "/" + numParc);
        }
        t.setNumeroParcelas((short) numParc);
        t.setValor(valorTitulo);
        t.setValorMultaEmbutida(multaEmbutida);
        t.setValorJurosEmbutido(jurosEmbutido);
        t.setPercMulta(multa);
        t.setPercJurosMes(juros);
        t.setDescontoFinanceiro(desconto);
        t.setValorAdicional(valorAdicional);
        t.setNumParcTituloEstnota(parcela);
        t.setPessoa(p);
        t.setTipoPessoa(tipoPessoa);
        t.setDataEmissao(dataEmissao);
        t.setDataVencimento(dataTitulo);
        t.setDataVencimentoBase(dataTitulo);
        t.setDataCompetencia(dataCompetencia);
        t.setEmpresa(empresa);
        t.setDataCadastro(dataCadastro);
        t.setPlanoConta(pc);
        if (pagRec == 1) {
        }
        return t;
    }
    
    /**
     * Creates one record per commission contract, holding that contract's rate and a commission
     * base of valorBaseCalculo times percBCComissaoRep percent, so 200.00 at 50 gives 100.00.
     */
    public static List<TituloRepresentante> gerarTitulosRepresentante(List<RepresentanteContratoComissao> representantesComissao, Titulo t, Double valorBaseCalculo, Double percBCComissaoRep) {
        List<TituloRepresentante> titulosRepresentantes = new ArrayList<TituloRepresentante>();
        for (RepresentanteContratoComissao reprComissao : representantesComissao) {
            TituloRepresentante tituloRepr = new TituloRepresentante();
            tituloRepr.setRepresentante(reprComissao.getRepresentante());
            tituloRepr.setPercComissao(reprComissao.getPercentualComissao());
            tituloRepr.setTitulo(t);
            tituloRepr.setVrBCComissao(valorBaseCalculo * percBCComissaoRep / 100.0);
            titulosRepresentantes.add(tituloRepr);
        }
        return titulosRepresentantes;
    }
    
    /**
     * Mutates the given titles by appending representative records computed from each title's own
     * value, then returns the same list.
     */
    public static List<Titulo> buildTitulos(List<RepresentanteContratoComissao> representanteContratoComissaos, List<Titulo> titulos, Double percBCComissaoRep) {
        for (Titulo titulo : titulos) {
            titulo.getRepresentantes().addAll(gerarTitulosRepresentante(representanteContratoComissaos, titulo, titulo.getValor(), percBCComissaoRep));
        }
        return titulos;
    }
    
    // Moves a due date falling on a weekend (7 = Saturday, 1 = Sunday) or a holiday to the next working day
    private Date getDataVencimentoDiasNaoUteis(Date dataEmissao, Empresa empresa) {
        
        // Saturday advances two days and Sunday one, both landing on Monday. The holiday lookup
        // then runs on that date, and a holiday moves it one more day with the same weekend skip.
        Date data = dataEmissao;
        Integer diaSemana = DateUtil.diaDaSemana(dataEmissao);
        if (diaSemana.equals(7)) {
            data = DateUtil.nextDays(data, 1);
            diaSemana = 1;
        }
        if (diaSemana.equals(1)) {
            data = DateUtil.nextDays(data, 1);
        }
        // Only one holiday lookup is made, so the day after a holiday is not looked up itself.
        if (existeFeriado(data, empresa)) {
            data = DateUtil.nextDays(data, 1);
            diaSemana = DateUtil.diaDaSemana(data);
            if (diaSemana.equals(7)) {
                data = DateUtil.nextDays(data, 1);
                diaSemana = 1;
            }
            if (diaSemana.equals(1)) {
                data = DateUtil.nextDays(data, 1);
            }
        }
        return data;
        
    }
    
    /**
     * Asks the holiday service for the company's holidays in a one-day period, and any result
     * counts as a holiday. A service failure is logged and treated as no holiday.
     */
    private Boolean existeFeriado(Date data, Empresa empresa) {
        List feriados;
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoFinal", data);
            request.setAttribute("periodoInicial", data);
            request.setAttribute("idEmpresa", empresa.getIdentificador());
            feriados = (List) CoreServiceFactory.getServiceFeriado().execute(request, "findFeriadoPorPeriodo");
            if (feriados != null && !feriados.isEmpty()) {
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        
        return false;
    }
    
    /**
     * Only mutante conditions are checked. They fail when the average days exceed the condition's
     * maximum, or when parcelas lacks the trailing ';' that getParcelas needs to read the last
     * offset. Other conditions always pass.
     */
    boolean validaNrDiasMedios(CondicoesPagamento cp, String parcelas) {
        if (cp.getCondMutante() != null && cp.getCondMutante() != 0) {
            int nrDias = calcularNrDiasMedios(cp, parcelas);
            if (cp != null && nrDias > cp.getNrMaximoDiasMedios().shortValue()) {
                return false;
            }
            if (!parcelas.endsWith(";")) {
                return false;
            }
        }
        return true;
    }
}
