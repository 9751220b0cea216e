/*
 * Derives stored values for a NotaFiscalPropria from its items: an automatic single shipping
 * volume, grouped LivroFiscal entries with summed tax amounts, note-level totals, ICMS and IPI
 * rates, and extra contributions for a Cooperado tied to the note's client.
 * calcularTotalizadores(NotaFiscalPropria) first sums the items through the static
 * calcularTotalizadores(List), copies that map into ValoresNfPropria, and only then computes the
 * Cooperado INSS, RAT and Senar values, because those read the total just stored.
 * getLivroFiscaisResumo groups items into LivroFiscal entries by equality, then carries
 * identifiers over from earlier entries, then hands the groups to the ICMS adjustment utility. The
 * summing methods also write zero into null fields of the objects they read.
 */
package selverio.utilities.impl.notafiscalpropria;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.LivroFiscalItem;
import selverio.model.vo.Cfop;
import selverio.model.vo.Cliente;
import selverio.model.vo.Cooperado;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.ObservacaoLivroFiscal;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.model.vo.ValoresNfPropria;
import selverio.model.vo.VolumeNFe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.notafiscalpropria.importarnfexml.UtilityProcessarNota;
import selverio.utilities.impl.ajustes.UtilityAjustesIcmsDocFiscalNotaPropria;

/**
 * The class declares no fields, so every instance method works only on its arguments and a new
 * instance can be created for each call.
 */
public class UtilityNotaFiscalPropria {

    /**
     * Replaces the note's volume list with one computed volume, but only when the options ask for
     * weight apportioning (ratearPesoVolumesExp equal to 1) and tipoFaturamento is 0; in every
     * other case the existing volumes are left as they are.
     */
    public void calcularSetarVolumesAuto(NotaFiscalPropria n, OpcoesFaturamento op) {
        if ((op.getRatearPesoVolumesExp() != null) && (op.getRatearPesoVolumesExp().shortValue() == 1) && (op.getTipoFaturamento().shortValue() == 0)) {
            double peso = 0.0D;
            int qtd = 0;
            // The item list is raw, so each element is cast; anything other than an
            // ItemNotaFiscalPropria throws ClassCastException.
            for (Object o : n.getItensNotaPropria()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                // Net weight adds unit weight and packaging weight, times the item quantity; for
                // example, weights 2.0 and 0.5 with quantity 10 add 25.0.
                peso += (i.getProduto().getPesoUnitario() + i.getProduto().getPesoEmbalagem()) * i.getQuantidadeTotal().doubleValue();
                // A missing or non-positive units-per-volume count is treated as 1, so each unit
                // then counts as one volume and the division below can never be by zero.
                double qtdPorVolume = i.getProduto().getQtdVolume() != null ? i.getProduto().getQtdVolume().doubleValue() : 0.0D;
                if (qtdPorVolume <= 0.0D) {
                    qtdPorVolume = 1.0D;
                }
                // The cast drops the fraction after each item is added, not once at the end: items
                // giving 2.5 and 2.5 volumes produce (int)2.5 = 2, then (int)(2 + 2.5) = 4, not 5.
                qtd = (int) (qtd + i.getQuantidadeTotal().doubleValue() / qtdPorVolume);
            }
            VolumeNFe v = new VolumeNFe();
            v.setEmbalagem(op.getEmbalagem());
            v.setNumeroVolume(Long.valueOf(1L));
            v.setQuantidade(Integer.valueOf(qtd));
            // Gross weight is the net weight plus the packaging weight once per volume; with net
            // 25.0, packaging weight 1.0 and 2 volumes it is 27.0. The embalagem from the options
            // must have a non-null weight.
            v.setPesoBruto(Double.valueOf(peso + v.getEmbalagem().getPeso().doubleValue() * v.getQuantidade().intValue()));
            v.setPesoLiquido(Double.valueOf(peso));
            v.setNotaFiscalPropria(n);

            // A new list is assigned, so any volumes already on the note are dropped, and the
            // single volume points back to the note.
            List vl = new ArrayList();
            vl.add(v);
            n.setVolumes(vl);
        }
    }

    /**
     * Builds one LivroFiscal entry per distinct combination of the values passed to its
     * constructor and sums each item's ItemNotaLivroFiscal amounts into the matching entry.
     * Returns an empty list when modeloDocFiscal is null, when itens is null, or when
     * geraLivroFiscal is set to anything other than 1; a null geraLivroFiscal counts as enabled.
     */
    public List getLivroFiscaisResumo(List itens, List livrosOld, ModeloDocFiscal modeloDocFiscal, SituacaoDocumento situacaoDoc) {
        if (modeloDocFiscal == null)
            return new ArrayList();
        if ((itens != null) && ((modeloDocFiscal.getGeraLivroFiscal() == null) || (modeloDocFiscal.getGeraLivroFiscal().shortValue() == 1)))
        {
            // lv is reused across iterations: it starts as a fresh candidate and is swapped for
            // the existing entry when an equal one is already in livros.
            LivroFiscal lv = null;
            List livros = new ArrayList();
            boolean achou = false;

            // Maps each LivroFiscal entry to the LivroFiscalItem that collects the items grouped
            // under it; lookups use LivroFiscal's own equals and hashCode.
            HashMap h = new HashMap();
            for (Object o : itens) {
                ItemNotaFiscalPropria n = (ItemNotaFiscalPropria) o;
                Date dataLivro = null;
                PlanoConta planoConta = null;

                dataLivro = n.getNotaFiscalPropria().getDataEmissaoNota();
                planoConta = n.getPlanoContaCred();

                // The grouping key is built from the CFOP, the credit plano conta, the ICMS, IPI
                // and PIS/COFINS incidences (the PIS/COFINS incidence goes into two positions),
                // the ICMS and PIS/COFINS rates, and the note's emission date. Two items whose
                // values are equal under LivroFiscal.equals are added into the same entry.
                lv = new LivroFiscal(n.getItemNotaLivroFiscal().getCfop(), planoConta, n.getIncidenciaIcms(), n.getIncidenciaIpi(), n.getItemNotaLivroFiscal().getAliquotaIcms(), n.getProduto().getAliquotaIcms(), n.getNotaFiscalPropria() != null ? dataLivro : new Date(), n.getIncidenciaPisCofins(), n.getIncidenciaPisCofins(), n.getItemNotaLivroFiscal().getAliquotaPis(), n.getItemNotaLivroFiscal().getAliquotaCofins(), n.getItemNotaLivroFiscal().getAliquotaPisQtde(), n.getItemNotaLivroFiscal().getAliquotaCofinsQtde());
                // indexOf uses LivroFiscal.equals. When it matches, lv is switched to the stored
                // instance so the sums below add to that entry and not to the throwaway candidate.
                int aux = livros.indexOf(lv);

                if (aux > -1) {
                    lv = (LivroFiscal) livros.get(aux);
                    achou = true;
                    // An entry found in livros always has a map entry, because both are added
                    // together further down; the item is appended to that entry's group.
                    if (h.get(lv) != null) {
                        LivroFiscalItem itemLivroItem = (LivroFiscalItem) h.get(lv);
                        itemLivroItem.getItensNotaPopria().add(n);
                        h.put(lv, itemLivroItem);
                    }

                }

                // From here on each amount from the item's ItemNotaLivroFiscal is added into lv.
                // For a new entry this is the first item's values; for a matched entry it adds to
                // the running sum.
                ItemNotaLivroFiscal lf = n.getItemNotaLivroFiscal();
                // The freight ICMS ST sum is the only one where both sides may be null: a null
                // item value is skipped and a null entry value counts as 0.
                if (lf.getFreteIcmsST() != null) {
                    lv.setValorFreteIcmsST(Double.valueOf((lv.getValorFreteIcmsST() != null ? lv.getValorFreteIcmsST().doubleValue() : 0.0D) + lf.getFreteIcmsST().doubleValue()));
                }
                // The cancelled flag is reset to 0 on every item and may be set to 1 again below,
                // so the final value depends only on situacaoDoc and is the same for all entries.
                lv.setCancelado(Short.valueOf((short) 0));
                // These sums read both the entry and the item field with no null check, so each
                // field here must already hold a value on the entry and on lf, or a
                // NullPointerException is thrown.
                lv.setValorBCIcmsSt(Double.valueOf(lv.getValorBCIcmsSt().doubleValue() + lf.getVrBcCalculoIcmsSt().doubleValue()));
                // The ICMS sum is rounded to 2 decimals after each item is added, while most other
                // sums are kept unrounded.
                lv.setValorIcms(Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(lv.getValorIcms().doubleValue() + lf.getVrIcms().doubleValue()), 2)));
                lv.setValorIcmsIsento(Double.valueOf(lv.getValorIcmsIsento().doubleValue() + lf.getVrIcmsIsento().doubleValue()));
                lv.setValorIcmsOutros(Double.valueOf(lv.getValorIcmsOutros().doubleValue() + lf.getVrIcmsOutros().doubleValue()));
                lv.setValorIcmsSt(Double.valueOf(lv.getValorIcmsSt().doubleValue() + lf.getVrIcmsSt().doubleValue()));
                lv.setValorIcmsTributado(Double.valueOf(lv.getValorIcmsTributado().doubleValue() + lf.getVrIcmsTributado().doubleValue()));
                lv.setValorIcmsSemAprov(Double.valueOf(lv.getValorIcmsSemAprov().doubleValue() + lf.getVrIcmsSemAprov().doubleValue()));
                lv.setValorInss(Double.valueOf(lv.getValorInss().doubleValue() + lf.getVrInss().doubleValue()));
                lv.setValorIpiIndustria(Double.valueOf(lv.getValorIpiIndustria().doubleValue() + lf.getVrIpiIndustria().doubleValue()));
                lv.setValorIpiIsento(Double.valueOf(lv.getValorIpiIsento().doubleValue() + lf.getVrIpiIsento().doubleValue()));
                lv.setValorIpiOutros(Double.valueOf(lv.getValorIpiOutros().doubleValue() + lf.getVrIpiOutros().doubleValue()));
                lv.setValorIpiTributado(Double.valueOf(lv.getValorIpiTributado().doubleValue() + lf.getVrIpiTributado().doubleValue()));
                lv.setValorIpiComercio(Double.valueOf(lv.getValorIpiComercio().doubleValue() + lf.getVrIpiComercio().doubleValue()));
                lv.setValorIpiObservacao(Double.valueOf(lv.getValorIpiObservacao().doubleValue() + lf.getVrIpiObservacao().doubleValue()));
                lv.setValorIrrf(Double.valueOf(lv.getValorIrrf().doubleValue() + lf.getVrIrrf().doubleValue()));
                lv.setValorIss(Double.valueOf(lv.getValorIss().doubleValue() + lf.getVrIss().doubleValue()));
                lv.setValorLei10833(Double.valueOf(lv.getValorLei10833().doubleValue() + lf.getVrLei10833().doubleValue()));
                lv.setValorFunrural(Double.valueOf(lv.getValorFunrural().doubleValue() + lf.getVrFunrural().doubleValue()));
                lv.setValorOutros(Double.valueOf(lv.getValorOutros().doubleValue() + lf.getVrOutros().doubleValue()));
                // The total is also rounded after each item, so an entry's total is the running
                // rounded sum of its items' totals.
                lv.setValorTotal(Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(lv.getValorTotal().doubleValue() + lf.getValorTotal().doubleValue()), 2)));
                lv.setVrBCCofins(Double.valueOf(lv.getVrBCCofins().doubleValue() + lf.getVrBCCofins().doubleValue()));
                lv.setVrBCPis(Double.valueOf(lv.getVrBCPis().doubleValue() + lf.getVrBCPis().doubleValue()));

                // The difference-of-rate, social contribution, COFINS and PIS sums on the entry
                // start at 0 when they are still null, so the first item's value can be added.
                if (lv.getValorDifAliquota() == null) {
                    lv.setValorDifAliquota(Double.valueOf(0.0D));
                }
                lv.setValorDifAliquota(Double.valueOf(lv.getValorDifAliquota().doubleValue() + lf.getVrDifAliquota().doubleValue()));

                // The ICMS ST UF is overwritten, not summed, so the entry keeps the value of the
                // last item grouped into it.
                lv.setUfIcmsSt(lf.getUfIcmsSt());
                if (lv.getValorContSocial() == null) {
                    lv.setValorContSocial(Double.valueOf(0.0D));
                }
                // A null social contribution on the item is written back as 0 on the item itself,
                // so this method changes its input; the SEST/SENAT and non-taxed ICMS values below
                // are handled the same way.
                if (lf.getVrContSoc() == null) {
                    lf.setVrContSoc(Double.valueOf(0.0D));
                }
                lv.setValorContSocial(Double.valueOf(lv.getValorContSocial().doubleValue() + lf.getVrContSoc().doubleValue()));
                if (lv.getValorCofins() == null) {
                    lv.setValorCofins(Double.valueOf(0.0D));
                }
                lv.setValorCofins(Double.valueOf(lv.getValorCofins().doubleValue() + lf.getVrCofins().doubleValue()));
                if (lv.getValorPis() == null) {
                    lv.setValorPis(Double.valueOf(0.0D));
                }
                lv.setValorPis(Double.valueOf(lv.getValorPis().doubleValue() + lf.getVrPis().doubleValue()));
                if (lf.getValorSestSenat() == null) {
                    lf.setValorSestSenat(Double.valueOf(0.0D));
                }
                lv.setValorSestSenat(Double.valueOf(lv.getValorSestSenat().doubleValue() + lf.getValorSestSenat().doubleValue()));
                if (lf.getVrNaoTribICMS() == null) {
                    lf.setVrNaoTribICMS(Double.valueOf(0.0D));
                }
                lv.setVrNaoTribIcms(Double.valueOf(lv.getVrNaoTribIcms().doubleValue() + lf.getVrNaoTribICMS().doubleValue()));
                // Company, UF and city come from the note's company and from the address city of
                // the note's client; every link in that chain must be non-null.
                if (n.getNotaFiscalPropria() != null) {
                    lv.setEmpresa(n.getNotaFiscalPropria().getEmpresa());
                    lv.setUf(n.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf());
                    lv.setCidade(n.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade());
                }

                // The entry/exit flag of the nature of operation is copied only when a nature of
                // operation is set; otherwise the entry keeps its previous value.
                if (n.getNotaFiscalPropria().getNaturezaOperacao() != null) {
                    lv.setEntradaSaidaNaturezaOp(n.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
                }

                // A document situation with code "02" (compared ignoring case) marks the entry as
                // cancelled; any other code or a null situation leaves it at 0.
                if ((situacaoDoc != null) && (situacaoDoc.getCodigo().equalsIgnoreCase("02"))) {
                    lv.setCancelado(Short.valueOf((short) 1));
                }
                lv.setVrBCCustoICMSST(Double.valueOf(lv.getVrBCCustoICMSST().doubleValue() + lf.getVrBCCustoICMSST().doubleValue()));
                lv.setVrCustoICMSST(Double.valueOf(lv.getVrCustoICMSST().doubleValue() + lf.getVrCustoICMSST().doubleValue()));

                lv.setValorIcmsPartilhaDest(Double.valueOf(lv.getValorIcmsPartilhaDest().doubleValue() + lf.getValorIcmsPartilhaDest().doubleValue()));
                lv.setValorIcmsPartilhaRem(Double.valueOf(lv.getValorIcmsPartilhaRem().doubleValue() + lf.getValorIcmsPartilhaRem().doubleValue()));
                lv.setValorFundoPobreza(Double.valueOf(lv.getValorFundoPobreza().doubleValue() + lf.getValorFundoPobreza().doubleValue()));
                // Only a newly built entry is appended, in the order its first item appears,
                // together with a new LivroFiscalItem holding that item.
                if (!achou) {
                    livros.add(lv);

                    LivroFiscalItem l = new LivroFiscalItem();
                    l.setLivroFiscal(lv);
                    l.getItensNotaPopria().add(n);

                    h.put(lv, l);

                }

                // Cleared for each item so that the next item is tested against livros on its own.
                achou = false;
            }

            // Collects the LivroFiscalItem groups in the same order as livros, skipping any entry
            // without a map value.
            List<LivroFiscalItem> lista = new ArrayList();
            for (Object o : livros) {
                LivroFiscal lvf = (LivroFiscal) o;

                LivroFiscalItem livroItem = (LivroFiscalItem) h.get(lvf);
                if (livroItem != null) {
                    lista.add(livroItem);
                }

            }

            // Must run before livros is returned so that entries equal to ones in livrosOld carry
            // over their identifier and observations.
            updateLivros(livrosOld, livros);

            // The grouped items, not the bare entries, are passed on so each adjustment can see
            // the items behind its entry.
            new UtilityAjustesIcmsDocFiscalNotaPropria().gerarAjustesIcmsDocFiscal(lista);

            return livros;
        }

        return new ArrayList();
    }

    /**
     * For each new entry that equals an entry in livrosOld, copies the old identifier and the old
     * observation list onto it. New entries without a match are left unchanged, and nothing
     * happens when livrosOld is null or empty.
     */
    private void updateLivros(List livrosOld, List livros) {
        if ((livrosOld != null) && (!livrosOld.isEmpty()))
            for (Object o : livros) {
                LivroFiscal lvNew = (LivroFiscal) o;
                int index = livrosOld.indexOf(lvNew);
                if (index > -1) {
                    LivroFiscal lvOld = (LivroFiscal) livrosOld.get(index);
                    lvNew.setIdentificador(lvOld.getIdentificador());
                    lvNew.setObsLivroFiscal(lvOld.getObsLivroFiscal());
                    // Each copied observation has its back reference moved to the new entry,
                    // because the list itself is shared with the old entry, not rebuilt.
                    if (lvNew.getObsLivroFiscal() != null)
                        for (Object oc : lvNew.getObsLivroFiscal()) {
                            ObservacaoLivroFiscal os = (ObservacaoLivroFiscal) oc;
                            os.setLivroFiscal(lvNew);
                        }
                }
            }
    }

    /**
     * Writes the item totals into the note's ValoresNfPropria and then, for a client linked to a
     * Cooperado, the INSS, RAT and Senar amounts. The order is required: the Cooperado methods
     * read the total set here from the "vlrTotal" key.
     */
    public void calcularTotalizadores(NotaFiscalPropria nf) {
        // The static overload also writes 0 into null fields on the note's items.
        HashMap h = calcularTotalizadores(nf.getItensNotaPropria());
        // ValoresNfPropria is created on first use and linked back to the note.
        if (nf.getValoresNfPropria() == null) {
            nf.setValoresNfPropria(new ValoresNfPropria());
            nf.getValoresNfPropria().setNotaFiscalPropria(nf);
        }
        // Each key must match the string used by the static method exactly; a key it never puts
        // gives null here.
        nf.getValoresNfPropria().setValorCofins((Double) h.get("vlrCofins"));
        nf.getValoresNfPropria().setBcIcmsSt((Double) h.get("bcIcmsSt"));
        nf.getValoresNfPropria().setValorCofinsSt((Double) h.get("vlrCofinsSt"));
        nf.getValoresNfPropria().setValorContSoc((Double) h.get("vlrContSoc"));
        nf.getValoresNfPropria().setValorDesconto((Double) h.get("vlrDesconto"));
        nf.getValoresNfPropria().setValorDespAcess((Double) h.get("vlrDespAcess"));
        nf.getValoresNfPropria().setValorFrete((Double) h.get("vlrFrete"));
        nf.getValoresNfPropria().setValorFunrural((Double) h.get("vlrFunrural"));
        nf.getValoresNfPropria().setValorIpiComercio((Double) h.get("vlrIpiComercio"));
        nf.getValoresNfPropria().setValorIcms((Double) h.get("vlrIcms"));
        nf.getValoresNfPropria().setValorIcmsIsento((Double) h.get("vlrIcmsIsento"));
        nf.getValoresNfPropria().setValorIcmsOutros((Double) h.get("vlrIcmsOutros"));
        nf.getValoresNfPropria().setValorIcmsSa((Double) h.get("vlrIcmsSA"));
        nf.getValoresNfPropria().setValorIcmsSt((Double) h.get("vlrIcmsSt"));
        nf.getValoresNfPropria().setBcIcmsSt((Double) h.get("bcIcmsSt"));
        nf.getValoresNfPropria().setValorIcmsTributado((Double) h.get("vlrIcmsTrib"));
        nf.getValoresNfPropria().setValorInss((Double) h.get("vlrInss"));
        nf.getValoresNfPropria().setValorInssNaoRetido((Double) h.get("vlrInssNaoRet"));
        nf.getValoresNfPropria().setValorIpiIndustria((Double) h.get("vlrIpiInd"));
        nf.getValoresNfPropria().setValorIpiIsento((Double) h.get("vlrIpiIsento"));
        nf.getValoresNfPropria().setValorIpiOutros((Double) h.get("vlrIpiOutros"));
        // The value stored as the taxed IPI comes from the "bcIpi" key, which holds the sum of the
        // items' taxed IPI values.
        nf.getValoresNfPropria().setValorIpiTributado((Double) h.get("bcIpi"));
        nf.getValoresNfPropria().setValorIrrf((Double) h.get("vlrIrrf"));
        nf.getValoresNfPropria().setValorIss((Double) h.get("vlrIss"));
        nf.getValoresNfPropria().setValorLei10833((Double) h.get("vlrLei10833"));
        nf.getValoresNfPropria().setValorOutros((Double) h.get("vlrOutros"));
        nf.getValoresNfPropria().setValorPis((Double) h.get("vlrPis"));
        nf.getValoresNfPropria().setValorPisSt((Double) h.get("vlrPisST"));
        nf.getValoresNfPropria().setValorProduto((Double) h.get("vlrProduto"));
        nf.getValoresNfPropria().setValorSeguro((Double) h.get("vlrSeguro"));
        nf.getValoresNfPropria().setValorServico((Double) h.get("vlrServico"));
        nf.getValoresNfPropria().setValorSestSenat((Double) h.get("vlrSestSenat"));
        nf.getValoresNfPropria().setValorTotal((Double) h.get("vlrTotal"));
        nf.getValoresNfPropria().setVrBcCofins((Double) h.get("valorBcCofins"));
        nf.getValoresNfPropria().setVrBcPis((Double) h.get("vlrBCPis"));
        nf.getValoresNfPropria().setValorImpImportacao((Double) h.get("valorImpImportacao"));

        nf.getValoresNfPropria().setValorEstImpostos((Double) h.get("vlrEstimadoImp"));
        nf.getValoresNfPropria().setAliquotaEstImpostos((Double) h.get("aliqEstimadaImp"));

        // The lookup may return null, either when no Cooperado is found or when the service call
        // failed and was logged.
        Cooperado cooperado = getCooperadoPorCliente(nf.getUnidadeFatCliente().getCliente());
        // Runs all three calculations when at least one of the RAT, Senar or INSS types equals 1.
        // Each method then sets its own amount to 0 unless its own type is 1. When this branch is
        // skipped, those values keep what they had before, and the INSS-not-withheld value keeps
        // the item sum copied above.
        if ((cooperado != null) && ((((cooperado.getTipoRAT() != null) && (cooperado.getTipoRAT().shortValue() == 1))) || (((cooperado.getTipoSenar() != null) && (cooperado.getTipoSenar().shortValue() == 1))) || (((cooperado.getTipoInss() != null) && (cooperado.getTipoInss().shortValue() == 1))))) {
            calcularInssCooperado(nf, cooperado);
            calcularRATCooperado(nf, cooperado);
            calcularSenarCooperado(nf, cooperado);
        }
    }

    /**
     * Sums the item and ItemNotaLivroFiscal amounts of all items into a map of totals, each
     * rounded to 2 decimals once at the end, plus an estimated tax rate. A null list gives an
     * empty map; an empty list gives every key with 0.0.
     */
    public static HashMap calcularTotalizadores(List itens) {
        HashMap h = new HashMap();
        if (itens == null) {
            return h;
        }
        Double valorProduto = Double.valueOf(0.0D);
        Double valorServico = Double.valueOf(0.0D);
        Double valorFrete = Double.valueOf(0.0D);
        Double valorSeguro = Double.valueOf(0.0D);
        Double valorDesconto = Double.valueOf(0.0D);
        Double valorDespAcessoria = Double.valueOf(0.0D);
        Double valorIcmsTributado = Double.valueOf(0.0D);
        Double valorIcms = Double.valueOf(0.0D);
        Double bcICMST = Double.valueOf(0.0D);
        Double valorICMST = Double.valueOf(0.0D);
        Double valorIpiTributado = Double.valueOf(0.0D);
        Double valorInssNaoRet = Double.valueOf(0.0D);
        Double valorIrrf = Double.valueOf(0.0D);
        Double valorInss = Double.valueOf(0.0D);
        Double valorTotal = Double.valueOf(0.0D);
        Double valorIcmsIsento = Double.valueOf(0.0D);
        Double valorIcmsOutros = Double.valueOf(0.0D);
        Double valorIpiOutros = Double.valueOf(0.0D);
        Double valorIpiIsento = Double.valueOf(0.0D);
        Double valorIpiIndustria = Double.valueOf(0.0D);
        Double valorIpiObservacao = Double.valueOf(0.0D);
        Double valorIcmsSA = Double.valueOf(0.0D);
        Double valorLei10833 = Double.valueOf(0.0D);
        Double valorISS = Double.valueOf(0.0D);
        Double valorFunrural = Double.valueOf(0.0D);
        Double valorPis = Double.valueOf(0.0D);
        Double valorCofins = Double.valueOf(0.0D);
        Double valorContSoc = Double.valueOf(0.0D);
        Double valorOutros = Double.valueOf(0.0D);
        Double valorSestSenat = Double.valueOf(0.0D);
        Double valorPisST = Double.valueOf(0.0D);
        Double valorCofinsST = Double.valueOf(0.0D);
        Double valorIPIComercio = Double.valueOf(0.0D);
        Double valorDifAliquota = Double.valueOf(0.0D);
        Double valorBCPis = Double.valueOf(0.0D);
        Double valorBCCofins = Double.valueOf(0.0D);

        Double valorImpImportacao = Double.valueOf(0.0D);

        Double valorEstimadoImp = Double.valueOf(0.0D);

        // Every item and its ItemNotaLivroFiscal must be non-null.
        for (Object o : itens) {
            ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) o;

            // The product value is read without a null check, unlike every other field, so it must
            // be set on every item.
            valorProduto = Double.valueOf(valorProduto.doubleValue() + vo.getVrProduto().doubleValue());
            // Each field follows the same rule: a non-null value is added to its total, a null one
            // is written back to the item as 0, so after this call none of these item fields are
            // null.
            if (vo.getVrServico() != null)
                valorServico = Double.valueOf(valorServico.doubleValue() + vo.getVrServico().doubleValue());
            else {
                vo.setVrServico(Double.valueOf(0.0D));
            }

            if (vo.getValorFrete() != null)
                valorFrete = Double.valueOf(valorFrete.doubleValue() + vo.getValorFrete().doubleValue());
            else {
                vo.setValorFrete(Double.valueOf(0.0D));
            }

            if (vo.getVrSeguro() != null)
                valorSeguro = Double.valueOf(valorSeguro.doubleValue() + vo.getVrSeguro().doubleValue());
            else {
                vo.setVrSeguro(Double.valueOf(0.0D));
            }

            if (vo.getValorDesconto() != null)
                valorDesconto = Double.valueOf(valorDesconto.doubleValue() + vo.getValorDesconto().doubleValue());
            else {
                vo.setValorDesconto(Double.valueOf(0.0D));
            }

            if (vo.getValorDespAcessoria() != null)
                valorDespAcessoria = Double.valueOf(valorDespAcessoria.doubleValue() + vo.getValorDespAcessoria().doubleValue());
            else {
                vo.setValorDespAcessoria(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcmsTributado() != null)
                valorIcmsTributado = Double.valueOf(valorIcmsTributado.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcmsTributado().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcmsTributado(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrInssNaoRetido() != null)
                valorInssNaoRet = Double.valueOf(valorInssNaoRet.doubleValue() + vo.getItemNotaLivroFiscal().getVrInssNaoRetido().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrInssNaoRetido(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcms() != null)
                valorIcms = Double.valueOf(valorIcms.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcms().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcms(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcmsOutros() != null)
                valorIcmsOutros = Double.valueOf(valorIcmsOutros.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcmsOutros().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcmsOutros(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt() != null)
                bcICMST = Double.valueOf(bcICMST.doubleValue() + vo.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcmsSt() != null)
                valorICMST = Double.valueOf(valorICMST.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcmsSt().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcmsSt(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiTributado() != null)
                valorIpiTributado = Double.valueOf(valorIpiTributado.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiTributado().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiTributado(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiIsento() != null)
                valorIpiIsento = Double.valueOf(valorIpiIsento.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiIsento().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiIsento(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiIndustria() != null)
                valorIpiIndustria = Double.valueOf(valorIpiIndustria.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiIndustria().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiIndustria(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiOutros() != null)
                valorIpiOutros = Double.valueOf(valorIpiOutros.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiOutros().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiOutros(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIrrf() != null)
                valorIrrf = Double.valueOf(valorIrrf.doubleValue() + vo.getItemNotaLivroFiscal().getVrIrrf().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIrrf(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrInss() != null)
                valorInss = Double.valueOf(valorInss.doubleValue() + vo.getItemNotaLivroFiscal().getVrInss().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrInss(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIss() != null)
                valorISS = Double.valueOf(valorISS.doubleValue() + vo.getItemNotaLivroFiscal().getVrIss().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIss(Double.valueOf(0.0D));
            }

            // The note total is the sum of the ItemNotaLivroFiscal totals, not a sum of product,
            // freight and the other amounts computed here.
            if (vo.getItemNotaLivroFiscal().getValorTotal() != null)
                valorTotal = Double.valueOf(valorTotal.doubleValue() + vo.getItemNotaLivroFiscal().getValorTotal().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setValorTotal(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiObservacao() != null)
                valorIpiObservacao = Double.valueOf(valorIpiObservacao.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiObservacao().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiObservacao(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcmsSemAprov() != null)
                valorIcmsSA = Double.valueOf(valorIcmsSA.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcmsSemAprov().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcmsSemAprov(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrLei10833() != null)
                valorLei10833 = Double.valueOf(valorLei10833.doubleValue() + vo.getItemNotaLivroFiscal().getVrLei10833().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrLei10833(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrFunrural() != null)
                valorFunrural = Double.valueOf(valorFunrural.doubleValue() + vo.getItemNotaLivroFiscal().getVrFunrural().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrFunrural(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrPisSt() != null)
                valorPisST = Double.valueOf(valorPisST.doubleValue() + vo.getItemNotaLivroFiscal().getVrPisSt().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrPisSt(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrCofinsSt() != null)
                valorCofinsST = Double.valueOf(valorCofinsST.doubleValue() + vo.getItemNotaLivroFiscal().getVrCofinsSt().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrCofinsSt(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIpiComercio() != null)
                valorIPIComercio = Double.valueOf(valorIPIComercio.doubleValue() + vo.getItemNotaLivroFiscal().getVrIpiComercio().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIpiComercio(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrPis() != null)
                valorPis = Double.valueOf(valorPis.doubleValue() + vo.getItemNotaLivroFiscal().getVrPis().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrPis(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrCofins() != null)
                valorCofins = Double.valueOf(valorCofins.doubleValue() + vo.getItemNotaLivroFiscal().getVrCofins().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrCofins(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrContSoc() != null)
                valorContSoc = Double.valueOf(valorContSoc.doubleValue() + vo.getItemNotaLivroFiscal().getVrContSoc().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrContSoc(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrOutros() != null)
                valorOutros = Double.valueOf(valorOutros.doubleValue() + vo.getItemNotaLivroFiscal().getVrOutros().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrOutros(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getValorSestSenat() != null)
                valorSestSenat = Double.valueOf(valorSestSenat.doubleValue() + vo.getItemNotaLivroFiscal().getValorSestSenat().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setValorSestSenat(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrIcmsIsento() != null)
                valorIcmsIsento = Double.valueOf(valorIcmsIsento.doubleValue() + vo.getItemNotaLivroFiscal().getVrIcmsIsento().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrIcmsIsento(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrDifAliquota() != null)
                valorDifAliquota = Double.valueOf(valorDifAliquota.doubleValue() + vo.getItemNotaLivroFiscal().getVrDifAliquota().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrDifAliquota(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrBCPis() != null)
                valorBCPis = Double.valueOf(valorBCPis.doubleValue() + vo.getItemNotaLivroFiscal().getVrBCPis().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrBCPis(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrBCCofins() != null)
                valorBCCofins = Double.valueOf(valorBCCofins.doubleValue() + vo.getItemNotaLivroFiscal().getVrBCCofins().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrBCCofins(Double.valueOf(0.0D));
            }

            if (vo.getItemNotaLivroFiscal().getVrImpostoImportacao() != null)
                valorImpImportacao = Double.valueOf(valorImpImportacao.doubleValue() + vo.getItemNotaLivroFiscal().getVrImpostoImportacao().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVrImpostoImportacao(Double.valueOf(0.0D));
            }
            // The estimated tax sum feeds the "vlrEstimadoImp" key and the estimated rate below.
            if (vo.getItemNotaLivroFiscal().getVlrImpostosEstimado() != null)
                valorEstimadoImp = Double.valueOf(valorEstimadoImp.doubleValue() + vo.getItemNotaLivroFiscal().getVlrImpostosEstimado().doubleValue());
            else {
                vo.getItemNotaLivroFiscal().setVlrImpostosEstimado(Double.valueOf(0.0D));
            }
        }
        // Keys mix the prefixes "vlr" and "valor" and one "bc" key; callers such as the instance
        // overload depend on these exact strings.
        h.put("vlrTotal", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorTotal, 2)));
        h.put("vlrDesconto", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorDesconto, 2)));
        h.put("vlrInssNaoRet", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorInssNaoRet, 2)));
        h.put("vlrFrete", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorFrete, 2)));
        h.put("vlrSeguro", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorSeguro, 2)));
        h.put("vlrDespAcess", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorDespAcessoria, 2)));
        h.put("vlrProduto", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorProduto, 2)));
        h.put("vlrServico", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorServico, 2)));
        h.put("vlrIpiIsento", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIpiIsento, 2)));
        h.put("vlrIpiOutros", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIpiOutros, 2)));
        h.put("bcIpi", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIpiTributado, 2)));
        h.put("vlrIpiObs", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIpiObservacao, 2)));
        h.put("vlrIpiInd", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIpiIndustria, 2)));
        h.put("vlrIcmsSA", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIcmsSA, 2)));
        h.put("bcIcmsSt", Double.valueOf(ContatoFormatUtil.arrredondarNumero(bcICMST, 2)));
        h.put("vlrIcmsSt", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorICMST, 2)));
        h.put("vlrLei10833", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorLei10833, 2)));
        h.put("vlrInss", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorInss, 2)));
        h.put("vlrIss", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorISS, 2)));
        h.put("vlrFunrural", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorFunrural, 2)));
        h.put("vlrPis", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorPis, 2)));
        h.put("vlrCofins", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorCofins, 2)));
        h.put("vlrContSoc", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorContSoc, 2)));
        h.put("vlrOutros", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorOutros, 2)));
        h.put("vlrSestSenat", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorSestSenat, 2)));
        h.put("vlrIrrf", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2)));
        h.put("vlrIcms", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIcms, 2)));
        h.put("vlrIcmsIsento", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIcmsIsento, 2)));
        h.put("vlrIcmsTrib", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIcmsTributado, 2)));
        h.put("vlrIcmsOutros", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIcmsOutros, 2)));
        h.put("vlrPisST", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorPisST, 2)));
        h.put("vlrCofinsSt", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorCofinsST, 2)));
        h.put("vlrIpiComercio", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorIPIComercio, 2)));

        h.put("valorDifAliquota", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorDifAliquota, 2)));
        h.put("valorBcCofins", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorBCCofins, 2)));
        h.put("vlrBCPis", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorBCPis, 2)));
        h.put("valorImpImportacao", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorImpImportacao, 2)));

        h.put("vlrEstimadoImp", Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorEstimadoImp, 2)));
        // The estimated rate is the estimated tax over product plus service value, in percent,
        // using the unrounded sums; for example 15.0 over 90.0 + 10.0 gives 15.0.
        if (valorProduto.doubleValue() + valorServico.doubleValue() > 0.0D)
            h.put("aliqEstimadaImp", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorEstimadoImp.doubleValue() / (valorProduto.doubleValue() + valorServico.doubleValue()) * 100.0D), 2)));
        else {
            // With a zero or negative base the rate is stored as 0.0, so there is no division by
            // zero.
            h.put("aliqEstimadaImp", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(0.0D), 2)));
        }

        return h;
    }

    /**
     * Sums LivroFiscal entries into a map, using the same key strings as the item totals for the
     * values both share, so a caller can read either map with the same keys. A null list gives an
     * empty map; an empty list gives every key with 0.0.
     */
    public static HashMap calcularTotalizadoresLivroFiscal(List itens) {
        HashMap h = new HashMap();
        if (itens == null) {
            return h;
        }
        double valorIcmsTributado = 0.0D;
        double valorIcms = 0.0D;
        double bcICMST = 0.0D;
        double valorICMST = 0.0D;
        double valorIpiTributado = 0.0D;
        double valorTotal = 0.0D;
        double valorIcmsIsento = 0.0D;
        double valorIcmsOutros = 0.0D;
        double valorIpiOutros = 0.0D;
        double valorIpiIsento = 0.0D;
        double valorIpiIndustria = 0.0D;
        double valorIpiObservacao = 0.0D;
        double valorIcmsSA = 0.0D;

        double valorPis = 0.0D;
        double valorCofins = 0.0D;

        double valorIPIComercio = 0.0D;
        double valorDifAliquota = 0.0D;
        double valorBCPis = 0.0D;
        double valorBCCofins = 0.0D;

        // Every element must be a LivroFiscal, or the cast throws.
        for (Object o : itens) {
            LivroFiscal vo = (LivroFiscal) o;
            // As with the item totals, a null field is added as nothing and written back to the
            // entry as 0, so this call also changes its input.
            if (vo.getValorIcmsTributado() != null)
                valorIcmsTributado += vo.getValorIcmsTributado().doubleValue();
            else {
                vo.setValorIcmsTributado(Double.valueOf(0.0D));
            }

            if (vo.getValorIcms() != null)
                valorIcms += vo.getValorIcms().doubleValue();
            else {
                vo.setValorIcms(Double.valueOf(0.0D));
            }

            if (vo.getValorIcmsOutros() != null)
                valorIcmsOutros += vo.getValorIcmsOutros().doubleValue();
            else {
                vo.setValorIcmsOutros(Double.valueOf(0.0D));
            }

            if (vo.getValorBCIcmsSt() != null)
                bcICMST += vo.getValorBCIcmsSt().doubleValue();
            else {
                vo.setValorBCIcmsSt(0.0D);
            }

            if (vo.getValorIcmsSt() != null)
                valorICMST += vo.getValorIcmsSt().doubleValue();
            else {
                vo.setValorIcmsSt(0.0D);
            }

            if (vo.getValorIpiTributado() != null)
                valorIpiTributado += vo.getValorIpiTributado().doubleValue();
            else {
                vo.setValorIpiTributado(Double.valueOf(0.0D));
            }

            if (vo.getValorIpiIsento() != null)
                valorIpiIsento += vo.getValorIpiIsento().doubleValue();
            else {
                vo.setValorIpiIsento(Double.valueOf(0.0D));
            }

            if (vo.getValorIpiIndustria() != null)
                valorIpiIndustria += vo.getValorIpiIndustria().doubleValue();
            else {
                vo.setValorIpiIndustria(Double.valueOf(0.0D));
            }

            if (vo.getValorIpiOutros() != null)
                valorIpiOutros += vo.getValorIpiOutros().doubleValue();
            else {
                vo.setValorIpiOutros(Double.valueOf(0.0D));
            }

            if (vo.getValorTotal() != null)
                valorTotal += vo.getValorTotal().doubleValue();
            else {
                vo.setValorTotal(Double.valueOf(0.0D));
            }

            if (vo.getValorIpiObservacao() != null)
                valorIpiObservacao += vo.getValorIpiObservacao().doubleValue();
            else {
                vo.setValorIpiObservacao(Double.valueOf(0.0D));
            }

            if (vo.getValorIcmsSemAprov() != null)
                valorIcmsSA += vo.getValorIcmsSemAprov().doubleValue();
            else {
                vo.setValorIcmsSemAprov(Double.valueOf(0.0D));
            }

            if (vo.getValorIpiComercio() != null)
                valorIPIComercio += vo.getValorIpiComercio().doubleValue();
            else {
                vo.setValorIpiComercio(Double.valueOf(0.0D));
            }

            if (vo.getValorPis() != null)
                valorPis += vo.getValorPis().doubleValue();
            else {
                vo.setValorPis(Double.valueOf(0.0D));
            }

            if (vo.getValorCofins() != null)
                valorCofins += vo.getValorCofins().doubleValue();
            else {
                vo.setValorCofins(Double.valueOf(0.0D));
            }

            if (vo.getValorIcmsIsento() != null)
                valorIcmsIsento += vo.getValorIcmsIsento().doubleValue();
            else {
                vo.setValorIcmsIsento(Double.valueOf(0.0D));
            }

            if (vo.getValorDifAliquota() != null)
                valorDifAliquota += vo.getValorDifAliquota().doubleValue();
            else {
                vo.setValorDifAliquota(Double.valueOf(0.0D));
            }
            if (vo.getVrBCPis() != null)
                valorBCPis += vo.getVrBCPis().doubleValue();
            else {
                vo.setVrBCPis(Double.valueOf(0.0D));
            }
            if (vo.getVrBCCofins() != null)
                valorBCCofins += vo.getVrBCCofins().doubleValue();
            else
                vo.setVrBCCofins(Double.valueOf(0.0D));
        }
        // Each total is rounded to 2 decimals only here, after all entries are added.
        h.put("vlrTotal", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorTotal), 2)));
        h.put("vlrIpiIsento", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIpiIsento), 2)));
        h.put("vlrIpiOutros", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIpiOutros), 2)));
        h.put("bcIpi", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIpiTributado), 2)));
        h.put("vlrIpiObs", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIpiObservacao), 2)));
        h.put("vlrIpiInd", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIpiIndustria), 2)));
        h.put("vlrIcmsSA", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIcmsSA), 2)));
        h.put("bcIcmsSt", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(bcICMST), 2)));
        h.put("vlrIcmsSt", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorICMST), 2)));
        h.put("vlrPis", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorPis), 2)));
        h.put("vlrCofins", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorCofins), 2)));
        h.put("vlrIcms", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIcms), 2)));
        h.put("vlrIcmsIsento", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIcmsIsento), 2)));
        h.put("vlrIcmsTrib", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIcmsTributado), 2)));
        h.put("vlrIcmsOutros", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIcmsOutros), 2)));
        h.put("vlrIpiComercio", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIPIComercio), 2)));

        h.put("valorDifAliquota", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorDifAliquota), 2)));
        h.put("valorBcCofins", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorBCCofins), 2)));
        h.put("vlrBCPis", Double.valueOf(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorBCPis), 2)));

        return h;
    }

    /**
     * Returns the ICMS rate for a product under a fiscal model. Rate type 1 looks the rate up from
     * the company's UF to the client's UF; rate type 2 takes the fixed rate on the model's ICMS
     * part; any other type, a null product or a null model gives 0.0.
     */
    public Double getAliquotaICMS(Cliente cliente, Produto produto, ModeloFiscal modeloFiscal, Empresa emp)
            throws ExceptionService {
        Double aliquotaIcms = Double.valueOf(0.0D);
        if ((produto != null) && (modeloFiscal != null)) {
            if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 1) {
                // Both UFs come from the address cities of the company and the client, which must
                // all be non-null.
                aliquotaIcms = getAliquotaICMS(emp.getPessoa().getEndereco().getCidade().getUf(), cliente.getPessoa().getEndereco().getCidade().getUf(), produto);
            } else if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2) {
                aliquotaIcms = modeloFiscal.getModeloFiscalIcms().getAliquotaIcms();
            }
        }
        return aliquotaIcms;
    }

    /**
     * Rate type 1 takes the product's own IPI rate; rate type 2 takes the fixed rate on the
     * model's IPI part; any other type, a null product or a null model gives 0.0.
     */
    public Double getAliquotaIPI(ModeloFiscal modeloFiscal, Produto produto) {
        Double aliquotaIpi = Double.valueOf(0.0D);
        if ((produto != null) && (modeloFiscal != null)) {
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
        }
        return aliquotaIpi;
    }

    /**
     * A null product gives 0.0. When destination and origin UF are equal the product's own ICMS
     * rate is used; otherwise the rate for that pair of UFs is looked up. ufDestino must be
     * non-null, since equals is called on it.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod)
            throws ExceptionService {
        if (prod == null) {
            return Double.valueOf(0.0D);
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    /**
     * Sends both UFs to the UF service under "findAliquotaIcmsInterUF". No match gives 0.0, and a
     * service error is thrown to the caller as ExceptionService.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino)
            throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return Double.valueOf(0.0D);
    }

    // Returns uf only when the CFOP is one of the fuel operation codes listed below; otherwise null.
    public UnidadeFederativa getUfConsumoComb(Cfop cf, UnidadeFederativa uf) {
        // A null CFOP always yields null, whatever UF is passed.
        if (cf != null) {
            String cfop = cf.getCodigo();
            // The check is an exact string match in the dotted form: "1.651" matches and "1651"
            // does not. The list leaves gaps inside the ranges; for example 1.654 to 1.657 and
            // 3.654 are not listed, so those codes also yield null. A CFOP with a null code throws
            // here.
            if ((cfop.equals("1.651")) || (cfop.equals("1.652")) || (cfop.equals("1.653")) || (cfop.equals("1.658")) || (cfop.equals("1.659")) || (cfop.equals("1.660")) || (cfop.equals("1.661")) || (cfop.equals("1.662")) || (cfop.equals("1.663")) || (cfop.equals("1.664")) || (cfop.equals("2.651")) || (cfop.equals("2.652")) || (cfop.equals("2.653")) || (cfop.equals("2.658")) || (cfop.equals("2.659")) || (cfop.equals("2.660")) || (cfop.equals("2.661")) || (cfop.equals("2.662")) || (cfop.equals("2.663")) || (cfop.equals("2.664")) || (cfop.equals("3.651")) || (cfop.equals("3.652")) || (cfop.equals("3.653")) || (cfop.equals("5.651")) || (cfop.equals("5.652")) || (cfop.equals("5.653")) || (cfop.equals("5.654")) || (cfop.equals("5.655")) || (cfop.equals("5.656")) || (cfop.equals("5.657")) || (cfop.equals("5.658")) || (cfop.equals("5.659")) || (cfop.equals("5.660")) || (cfop.equals("5.661")) || (cfop.equals("5.662")) || (cfop.equals("5.663")) || (cfop.equals("5.664")) || (cfop.equals("5.665")) || (cfop.equals("5.666")) || (cfop.equals("5.667")) || (cfop.equals("6.651")) || (cfop.equals("6.652")) || (cfop.equals("6.653")) || (cfop.equals("6.654")) || (cfop.equals("6.655")) || (cfop.equals("6.656")) || (cfop.equals("6.657")) || (cfop.equals("6.658")) || (cfop.equals("6.659")) || (cfop.equals("6.660")) || (cfop.equals("6.661")) || (cfop.equals("6.662")) || (cfop.equals("6.663")) || (cfop.equals("6.664")) || (cfop.equals("6.665")) || (cfop.equals("6.666")) || (cfop.equals("6.667")) || (cfop.equals("7.651")) || (cfop.equals("7.654")) || (cfop.equals("7.667"))) {
                return uf;
            }
        }

        return null;
    }

    /**
     * Asks the Cooperado service for the Cooperado linked to the client. An ExceptionService is
     * logged at SEVERE under UtilityProcessarNota's logger name and turned into null, so a failed
     * lookup acts like having no Cooperado.
     */
    private Cooperado getCooperadoPorCliente(Cliente cliente) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cliente", cliente);
        try {
            return (Cooperado) CoreServiceFactory.getServiceCooperado().execute(r, "findCooperadoPorCliente");
        } catch (ExceptionService ex) {
            Logger.getLogger(UtilityProcessarNota.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * When tipoRAT is 1, RAT is the Cooperado rate as a percent of the note total; for example a
     * rate of 2.0 on 1500.00 gives 30.00. Any other type, including null, stores 0. The result
     * goes through the three-argument rounding overload.
     */
    private void calcularRATCooperado(NotaFiscalPropria nf, Cooperado cooperado) {
        Double aliquotaRAT = Double.valueOf(0.0D);
        Double bcRAT = Double.valueOf(0.0D);
        Double valorRAT = Double.valueOf(0.0D);
        if ((cooperado.getTipoRAT() != null) && (cooperado.getTipoRAT().shortValue() == 1)) {
            aliquotaRAT = cooperado.getAliquotaRAT();
            // The base is the total stored by calcularTotalizadores just before, which is why this
            // method must run after it.
            bcRAT = nf.getValoresNfPropria().getValorTotal();
            valorRAT = Double.valueOf(aliquotaRAT.doubleValue() / 100.0D * bcRAT.doubleValue());
        } else if ((cooperado.getTipoRAT() != null) && (cooperado.getTipoRAT().shortValue() == 0))
            valorRAT = Double.valueOf(0.0D);
        nf.getValoresNfPropria().setValorRAT(Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorRAT, 2, 4)));
    }

    /**
     * When tipoInss is 1, the amount is the Cooperado INSS rate as a percent of the note total;
     * for example 1.2 on 1000.00 gives 12.00. Otherwise 0 is stored.
     */
    private void calcularInssCooperado(NotaFiscalPropria nf, Cooperado cooperado) {
        Double aliquotaInss = Double.valueOf(0.0D);
        Double bcInss = Double.valueOf(0.0D);
        Double valorInss = Double.valueOf(0.0D);
        if ((cooperado.getTipoInss() != null) && (cooperado.getTipoInss().shortValue() == 1)) {
            aliquotaInss = cooperado.getAliquotaInss();
            bcInss = nf.getValoresNfPropria().getValorTotal();
            valorInss = Double.valueOf(aliquotaInss.doubleValue() / 100.0D * bcInss.doubleValue());
        } else if ((cooperado.getTipoInss() != null) && (cooperado.getTipoInss().shortValue() == 0))
            valorInss = Double.valueOf(0.0D);
        // This replaces the INSS-not-withheld value that calcularTotalizadores copied from the
        // item sums.
        nf.getValoresNfPropria().setValorInssNaoRetido(Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorInss, 2, 4)));
    }

    /**
     * When tipoSenar is 1, Senar is the Cooperado Senar rate as a percent of the note total; for
     * example 0.2 on 1000.00 gives 2.00. Otherwise 0 is stored.
     */
    private void calcularSenarCooperado(NotaFiscalPropria nf, Cooperado cooperado) {
        Double aliquotaSenar = Double.valueOf(0.0D);
        Double bcSenar = Double.valueOf(0.0D);
        Double valorSenar = Double.valueOf(0.0D);
        // The rate is read only when the type is 1, so a null rate matters only in that case,
        // where it would throw on unboxing.
        if ((cooperado.getTipoSenar() != null) && (cooperado.getTipoSenar().shortValue() == 1)) {
            aliquotaSenar = cooperado.getAliquotaSenar();
            bcSenar = nf.getValoresNfPropria().getValorTotal();
            valorSenar = Double.valueOf(aliquotaSenar.doubleValue() / 100.0D * bcSenar.doubleValue());
        } else if ((cooperado.getTipoSenar() != null) && (cooperado.getTipoSenar().shortValue() == 0))
            valorSenar = Double.valueOf(0.0D);
        nf.getValoresNfPropria().setValorSenar(Double.valueOf(ContatoFormatUtil.arrredondarNumero(valorSenar, 2, 4)));
    }
}
