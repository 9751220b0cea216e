/*
 * Builds, for one accounting period and company, the per-asset items that bundle the CIAP ICMS
 * credit installments, the depreciation entries and the PIS/COFINS credit movements.
 * gerarItemCiapDereciacaoBaixaBens drives the flow: it computes the CIAP rows first, then the
 * depreciation entries, whose base can include the non-appropriated ICMS of those same CIAP rows,
 * and then the PIS/COFINS movements. It merges each result into an ItemCiapDepreciacaoBaixaBem
 * matched by Bem equality. Every query uses the session returned by CoreBdUtil. The percentage
 * left after BaixaBem write-offs decides whether an asset is processed and scales its
 * depreciation.
 */
package selverio.service.impl.depreciacaociap;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaBem;
import selverio.model.vo.Bem;
import selverio.model.vo.BemSpedPisCofins;
import selverio.model.vo.BemTipoDepreciacao;
import selverio.model.vo.CiapBem;
import selverio.model.vo.DepreciacaoBem;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemCiapDepreciacaoBaixaBem;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.MovBemSpedPisCofins;
import selverio.model.vo.TipoMovimentacaoCiapBem;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Has no fields; each method fetches the current session itself, so instances hold no state
 * between calls.
 */
public class UtilCalculoItemCiapDepreciacaoBaixaBem {
	
	/**
	 * Returns a List of ItemCiapDepreciacaoBaixaBem typed as Object. A null bemBaixa means every
	 * qualifying asset of the company. The two Short flags enable their part only when equal to 1;
	 * a null flag throws NullPointerException. The PIS/COFINS part runs whatever the flags are.
	 */
	public Object gerarItemCiapDereciacaoBaixaBens(Date dataInicial, Date dataFinal, Empresa empresa, Bem bemBaixa, Double coeficienteCredito, Short gerarCiapBem, Short gerarDepreciacaoBem, Short nrTurnos) throws ExceptionDatabase, ExceptionService {
		
		List<ItemCiapDepreciacaoBaixaBem> itens = new ArrayList<ItemCiapDepreciacaoBaixaBem>();
		
		// CIAP rows are computed even when gerarCiapBem is not 1, because gerarDepreciacaoBem
		// reads their non-appropriated ICMS for the depreciation base.
		List<CiapBem> ciapsBens = gerarCiapBem(bemBaixa, dataFinal, empresa, coeficienteCredito);
		
		if (gerarCiapBem.equals((short) 1)) {
		
			// Each CiapBem gets its own item, so an asset on its last installment gets two items:
			// one for the installment row and one for the zero-valued closing row.
			for (CiapBem c : ciapsBens) {
				ItemCiapDepreciacaoBaixaBem i = new ItemCiapDepreciacaoBaixaBem();
				i.setBem(c.getBem());
				i.getCiapBem().add(c);
				c.setItemCiapDepreciacaoBaixaBem(i);
				itens.add(i);
			}
		}
		
		
		
		if (gerarDepreciacaoBem.equals((short) 1)) {
		
			List<DepreciacaoBem> depreciacoesBem = gerarDepreciacaoBem(bemBaixa, dataFinal, empresa, ciapsBens, nrTurnos);
			
			for (DepreciacaoBem d : depreciacoesBem) {
				Boolean achou = false;
				// Linear search by Bem.equals; the break attaches the entry to the first matching
				// item only, which is the installment row's item when two exist.
				for (ItemCiapDepreciacaoBaixaBem i : itens) {
					if (i.getBem().equals(d.getBemTipoDepreciacao().getBem())) {
						i.getDepreciacaoBem().add(d);
						d.setItemCiapDepreciacaoBaixaBem(i);
						achou = true;
						break;
						
					}
				}		
				// Assets that have depreciation but no CIAP row in this period get an item of
				// their own.
				if (!achou) {
					ItemCiapDepreciacaoBaixaBem ii = new ItemCiapDepreciacaoBaixaBem();
					ii.setBem(d.getBemTipoDepreciacao().getBem());
					ii.getDepreciacaoBem().add(d);
					d.setItemCiapDepreciacaoBaixaBem(ii);
					itens.add(ii);
				}
			}		
		}
		
		
		
		// Runs for all qualifying assets of the company, even when a single bemBaixa was given.
		List<MovBemSpedPisCofins> movimentosSpedPisCofins = calcularPisCofinsBem(dataFinal, empresa);
		
		for (MovBemSpedPisCofins m : movimentosSpedPisCofins) {
			Boolean achou = false;
			for (ItemCiapDepreciacaoBaixaBem i : itens) {
				if (m.getBemSpedPisCofins().getBem().equals(i.getBem())) {
					i.getMovBemSpedPisCofins().add(m);
					m.setItemCiapDepreciacaoBaixaBem(i);
					achou = true;
					break;
				}
			}
			if (!achou) {
				ItemCiapDepreciacaoBaixaBem ii = new ItemCiapDepreciacaoBaixaBem();
				ii.setBem(m.getBemSpedPisCofins().getBem());
				ii.getMovBemSpedPisCofins().add(m);
				m.setItemCiapDepreciacaoBaixaBem(ii);
				itens.add(ii);
			}
		}

		return itens;
	}

	/**
	 * Returns assets bought up to dataFinal that have no AT, PE, BA or OT movement in an earlier
	 * period, and whose CIAP row count is at most nrParcelasIcms + 1 - nrParcelaIcmsInicial. The
	 * right join keeps assets with no CIAP rows at all, counted as zero. Example: 48 installments
	 * starting at 1 allow up to 48 existing rows. Each identifier is then loaded through the DAO,
	 * which costs one extra lookup per asset.
	 */
	public List findBensCiap(Date dataFinal, Empresa empresa) throws ExceptionDatabase {

	
		Session s = CoreBdUtil.getInstance().getSession();
		String query = 
		  " select distinct " +
				"     b.identificador " + 
				" from CiapBem c  " + 
				" right join c.bem b "+
				" where " +
				"     b.dataCompra <= :periodo and b.empresa=:empresa" +
				"     and not exists(from CiapBem c1 " +				
				"                     inner join c1.tpMovimentacaoDeprBem t " +
				"                     inner join c1.itemCiapDepreciacaoBaixaBem item " +
				"                    where " + 
				"                     (t.codigo=:cod1 or t.codigo=:cod2 or t.codigo=:cod3 or t.codigo=:cod4) and " +
				"                     c1.bem=b and item.depreciacaoCiap.periodo<:periodo)" +
				" group by " +
				"     b.identificador, " +
				"     b.valorIcms, " +
				"     b.valorIcmsSt, "+ 
				"     b.valorIcmsFrete, " +  
				"     b.valorIcmsDifAliquota " +
				" having " + 
				"     count(c.identificador) <= " +
				" (select (b1.nrParcelasIcms + 1) - b1.nrParcelaIcmsInicial " +  
				" from Bem b1 where b1 = b)";
		// The not-exists uses a strict less-than on the period, so a closing movement recorded for
		// the current period does not exclude the asset.
		Query q = s.createQuery(query);
		q.setDate("periodo", dataFinal);
		q.setString("cod1", "AT");
		q.setString("cod2", "PE");
		q.setString("cod3", "BA");
		q.setString("cod4", "OT");
		q.setEntity("empresa", empresa);
		List lista = q.list();
		List<Bem> bens = new ArrayList<Bem>();
		for (Object idBem : lista) {
			bens
					.add((Bem) CoreDAOFactory
							.getInstance()
							.getDAOBem()
							.findByPrimaryKey(idBem));
		}
		return bens;
		
	}

	/**
	 * Sums percentualBaixa over the asset's BaixaBem rows dated up to
	 * ContatoDateUtil.nextPreviousDays(periodo, 1) and returns 100 minus that sum, or 100 when
	 * there are none. Example: write-offs of 30 and 20 leave 50. The result can reach zero or go
	 * below it; callers only proceed when it is above zero.
	 */
	private Double getSaldoBaixaDisponivel(Bem bem, Date periodo) {
		
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria criteria = session.createCriteria(BaixaBem.class);
		criteria = criteria.createAlias("bem", "bem");
		criteria.setProjection(Projections.sum("percentualBaixa"));
		criteria.add(Restrictions.eq("bem.identificador",
				bem.getIdentificador()));
		criteria.add(Restrictions.le("dataBaixa", ContatoDateUtil
				.nextPreviousDays(periodo, 1)));
		
		Double saldoBaixado = (Double) criteria.uniqueResult();
		
		return saldoBaixado != null ? 100 - saldoBaixado : 100;
	}
	
	/**
	 * Next installment is the highest stored numeroParcela for this asset and company plus one,
	 * for example 13 after 12. With no stored rows it uses nrParcelaIcmsInicial, or 1 when that is
	 * null or zero.
	 */
	private Short getNextNumeroParcelaCiap(Bem b, Empresa empresa) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		// The path through itemCiapDepreciacaoBaixaBem is an implicit inner join, so CIAP rows not
		// yet linked to an item with a depreciacaoCiap are not counted.
		Query q = s.createQuery("select max(p.numeroParcela)+1 from CiapBem p where p.bem=:bem and p.itemCiapDepreciacaoBaixaBem.depreciacaoCiap.empresa=:empresa");
		q.setEntity("bem", b);
		q.setEntity("empresa", empresa);
		Integer parc = (Integer) q.uniqueResult();
		if (parc == null)
			if ((b.getNrParcelaIcmsInicial()==null)||(b.getNrParcelaIcmsInicial()==0))
				parc = 1;
			else
				parc = b.getNrParcelaIcmsInicial().intValue();
		
		return parc.shortValue();
	}

	/**
	 * Total of the four ICMS portions already stored for the asset and company. Coalesce makes it
	 * 0 when there are none, and gerarCiapBem relies on that to choose the movement type.
	 */
	private Double getValorApropriadoBem(Bem b, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select coalesce(sum(p.vrIcms+p.vrIcmsSt+p.vrIcmsFrete+p.vrIcmsDifAliq),0) from CiapBem p where p.bem=:bem and p.itemCiapDepreciacaoBaixaBem.depreciacaoCiap.empresa=:empresa");
		q.setEntity("bem", b);
		q.setEntity("empresa", empresa);
		Double parc = (Double) q.uniqueResult();
		return parc;
	}
	
	private TipoMovimentacaoCiapBem getTipoMovimentacaoConclusao() {
		return getTipoMovimentacaoPorSigla("CI");
	}

	private TipoMovimentacaoCiapBem getTipoMovimentacaoInicial() {
		
		return getTipoMovimentacaoPorSigla("SI");
	}
	
	private TipoMovimentacaoCiapBem getTipoMovimentacaoDeprAndamentoBem() {
		
		return getTipoMovimentacaoPorSigla("IM");
	}
	
	private TipoMovimentacaoCiapBem getTipoMovimentacaoDeprAndamentoComponente() {
		
		return getTipoMovimentacaoPorSigla("IA");
	}
	
	private TipoMovimentacaoCiapBem getTipoMovimentacaoBaixaBem() {
		
		return getTipoMovimentacaoPorSigla("BA");
	}	
	
	/**
	 * uniqueResult gives null when no type has the code and throws when more than one does.
	 */
	private TipoMovimentacaoCiapBem getTipoMovimentacaoPorSigla(String string) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select t from TipoMovimentacaoCiapBem t where t.codigo=:codigo");
		q.setString("codigo", string);
		return (TipoMovimentacaoCiapBem) q.uniqueResult();
	}
	
	/**
	 * For each asset, one installment row holding an even share of each ICMS value, split into a
	 * credited part (share times coeficienteCredito) and a non-appropriated remainder. It adds a
	 * zero-valued closing row when the installment is the last one. Assets fully written off, or
	 * with null or non-positive nrParcelasIcms, are skipped.
	 */
	private List<CiapBem> gerarCiapBem(Bem bemBaixa, Date dataFinal, Empresa empresa, Double coeficienteCredito) throws ExceptionService, ExceptionDatabase {
		
		List bens = new ArrayList();
		

		// A given asset is used as is, without findBensCiap's period and installment-count
		// filters.
		if (bemBaixa!=null)
			//Gera o ciap bem apenas para o bem atual
			bens.add(bemBaixa);
		else
			//Gera o ciap-bem para todos os bens
			bens.addAll(findBensCiap(dataFinal, empresa));


		
		List<CiapBem> toRet = new ArrayList<CiapBem>();
		
		for (Object o : bens) {
			CiapBem c = new CiapBem();
			
			Bem bem = (Bem) o;

			// Here the remaining percentage only gates the asset; unlike depreciation, the CIAP
			// values are not scaled by it.
			Double percentualRestante = getSaldoBaixaDisponivel(bem, dataFinal);


			if ((percentualRestante > 0) && ((bem.getNrParcelasIcms() != null) && (bem.getNrParcelasIcms() > 0))){

				c.setBem(bem);
				c.setMovimentoGerAuto((short) 1);		
				
				if (bem.getNrParcelasIcms()<=0)
					throw new ExceptionService("Verifique o bem "+bem.getIdentificador()+" - "+bem.getDescricao()+", pois as parcelas est\u00e3o erradas.");
				
				// Example: valorIcms 4800 over 48 installments with coefficient 0.75 gives a share
				// of 100, vrIcms 75.00 and a non-appropriated 25.00.
				c.setVrIcms(ContatoFormatUtil.arrredondarNumero((bem.getValorIcms() / bem.getNrParcelasIcms())*coeficienteCredito,2));		
				c.setVrIcmsNaoApropriado(ContatoFormatUtil.arrredondarNumero((bem.getValorIcms() / bem.getNrParcelasIcms()) - c.getVrIcms(),2));
				
				c.setVrIcmsDifAliq(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsDifAliquota() / bem.getNrParcelasIcms())*coeficienteCredito,2));			
				c.setVrIcmsDifAliqNaoApropriado(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsDifAliquota() / bem.getNrParcelasIcms()) - c.getVrIcmsDifAliq(),2));
				// A coefficient above 1 makes the difference negative; for these three portions it
				// is floored at zero.
				if (c.getVrIcmsDifAliqNaoApropriado()<0)
					c.setVrIcmsDifAliqNaoApropriado(0.0);
				
				c.setVrIcmsFrete(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsFrete()/ bem.getNrParcelasIcms())*coeficienteCredito,2));						
				c.setVrIcmsFreteNaoApropriado(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsFrete() / bem.getNrParcelasIcms()) - c.getVrIcmsFrete(),2));
				if (c.getVrIcmsFreteNaoApropriado()<0)
					c.setVrIcmsFreteNaoApropriado(0.0);				

				c.setVrIcmsSt(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsSt()/ bem.getNrParcelasIcms())*coeficienteCredito,2));
				c.setVrIcmsStNaoApropriado(ContatoFormatUtil.arrredondarNumero((bem.getValorIcmsSt() / bem.getNrParcelasIcms()) - c.getVrIcmsSt(),2));
				if (c.getVrIcmsStNaoApropriado()<0)
					c.setVrIcmsStNaoApropriado(0.0);
				
				// The installment number must be set before the movement-type choice and the range
				// checks below, which all read it.
				c.setNumeroParcela(getNextNumeroParcelaCiap(bem, empresa));
				
				Double valorApropriadoBem = getValorApropriadoBem(bem, empresa);
				// SI when nothing has been appropriated yet and this is installment 1. IA when the
				// asset is a component (has a bemPrincipal). IM when it is a main asset.
				if ((valorApropriadoBem == 0) && (c.getNumeroParcela()==1)) {
					c.setTpMovimentacaoDeprBem(getTipoMovimentacaoInicial());
				}else if ((valorApropriadoBem > 0 || c.getNumeroParcela() > 1) && (bem.getBemPrincipal() != null)) {
					c.setTpMovimentacaoDeprBem(getTipoMovimentacaoDeprAndamentoComponente());
				}else if ((valorApropriadoBem > 0 || c.getNumeroParcela() > 1) && (bem.getBemPrincipal() == null)) {
					c.setTpMovimentacaoDeprBem(getTipoMovimentacaoDeprAndamentoBem());
				}
				// Installment numbers past nrParcelasIcms, for example 49 of 48, produce no row.
				if (c.getNumeroParcela() <= c.getBem().getNrParcelasIcms())
					toRet.add(c);
				
				
				// On the last installment a zero-valued BA row is added. BA is one of the codes
				// findBensCiap excludes in later periods, so the asset stops being selected
				// afterwards.
				if (c.getNumeroParcela().intValue() == c.getBem().getNrParcelasIcms().intValue()) {
					CiapBem cAux = new CiapBem();
					cAux.setBem(bem);	
					cAux.setTpMovimentacaoDeprBem(getTipoMovimentacaoBaixaBem());
					cAux.setVrIcms(0d);			
					cAux.setVrIcmsDifAliq(0d);			
					cAux.setVrIcmsDifAliqNaoApropriado(0d);			
					cAux.setVrIcmsFrete(0d);			
					cAux.setVrIcmsFreteNaoApropriado(0d);		
					cAux.setVrIcmsSt(0d);		
					cAux.setVrIcmsStNaoApropriado(0d);
					cAux.setMovimentoGerAuto((short) 1);
					//Adicionar a linha de baixa do ciap bem
					toRet.add(cAux);
				}
			}	
		}
		
		
		
		return toRet;
	}	 
	
	
	/**
	 * One DepreciacaoBem per depreciation type of each qualifying asset. The monthly value is base
	 * times the annual rate divided by 100 and by 12, plus an accelerated part for assets that
	 * work in shifts. It is capped so the accumulated total does not pass the base, then scaled by
	 * the remaining percentage and prorated by days.
	 */
	private List<DepreciacaoBem> gerarDepreciacaoBem(Bem bemBaixa, Date dataFinal, Empresa empresa, List ciapsBens, Short nrTurnos) throws ExceptionService {
		
		List<BemTipoDepreciacao> bens = findBensDepreciacao(dataFinal, empresa, bemBaixa);

		List<DepreciacaoBem> toRet = new ArrayList<DepreciacaoBem>();
		
		
		for (Object o : bens) {
			BemTipoDepreciacao b = (BemTipoDepreciacao) o;
			
			DepreciacaoBem c = new DepreciacaoBem();
			Double percentualRestante = getSaldoBaixaDisponivel(b.getBem(), dataFinal);
			
			if (percentualRestante > 0) {
			
				Double bcCalcInitDepr = b.getValor();			
				Double vlrDepr = 0.0;
				Double vlrDeprAcel = 0.0;				
				Double valorDepreciado = 0.0;
				boolean deprNormal = false;		
				
				// Normal depreciation adds the non-appropriated ICMS to the base; the other branch
				// depreciates only the recorded value.
				deprNormal = (b.getTipoDepreciacao().getDepreciacaoNormal() == 1);
				if (deprNormal) {
					// ciapsBens carries this period's CIAP rows, so their non-appropriated ICMS
					// counts before they are stored.
					Double vlrIcmsNAprop = findSomaValorIcmsNaoApropriado(b.getBem(), ciapsBens);
					vlrIcmsNAprop = ContatoFormatUtil.arrredondarNumero(vlrIcmsNAprop, 2);
					
					valorDepreciado = findSomaValorDeprNormal(b);
					valorDepreciado = ContatoFormatUtil.arrredondarNumero(valorDepreciado, 2);
					
					bcCalcInitDepr = bcCalcInitDepr + vlrIcmsNAprop;		
					
					vlrDepr = (bcCalcInitDepr * (b.getBem().getTipoBem().getTaxaAnualDepreciacao() / 100)) / 12;
					vlrDepr = ContatoFormatUtil.arrredondarNumero(vlrDepr, 2);
					// For shift-working assets, two shifts add half the monthly value as
					// accelerated depreciation and three or more add the full value. nrTurnos is
					// unboxed here, so it must be non-null for such assets.
					if (b.getBem().getTipoBem().getTrabalhaTurnos()==1) {
						if (nrTurnos>1) {
							if (nrTurnos==2)
								vlrDeprAcel = vlrDepr/2;
							else
								vlrDeprAcel = vlrDepr;
						}
					}
					// Example: base 12000 at 10% gives 100 a month; with 2 shifts the accelerated
					// part is 50. Already depreciated 11900 gives dif -50, so vlrDepr drops to 50.
					Double dif = ContatoFormatUtil.arrredondarNumero(bcCalcInitDepr-(valorDepreciado+vlrDepr+vlrDeprAcel),2);
					if (dif<0)
						vlrDepr=vlrDepr - Math.abs(dif);
				}
				else {
					vlrDepr = (bcCalcInitDepr * (b.getBem().getTipoBem().getTaxaAnualDepreciacao() / 100)) / 12;
					vlrDepr = ContatoFormatUtil.arrredondarNumero(vlrDepr, 2);
					
					valorDepreciado = findSomaValorDepr(b);
					valorDepreciado = ContatoFormatUtil.arrredondarNumero(valorDepreciado, 2);
					
					if (b.getBem().getTipoBem().getTrabalhaTurnos()==1)
						if (nrTurnos>1) {
							if (nrTurnos==2)
								vlrDeprAcel = vlrDepr/2;
							else
								vlrDeprAcel = vlrDepr;
						}
					Double dif = ContatoFormatUtil.arrredondarNumero(bcCalcInitDepr-(valorDepreciado+vlrDepr+vlrDeprAcel),2);
					if (dif<0)
						vlrDepr=vlrDepr - Math.abs(dif);
				}
				
				c.setBemTipoDepreciacao(b);
				
				// Scaling happens after the cap, so a 50% write-off halves both monthly values.
				vlrDeprAcel = vlrDeprAcel*(percentualRestante/100);
				vlrDepr = vlrDepr*(percentualRestante/100);
				
				Integer diasMes = ContatoDateUtil
						.getTotalDaysInMonth(dataFinal);
				// Daily rates times the day count DateUtil returns between the month's first day
				// and DateUtil.nextDays(dataFinal, 1) prorate the month.
				Double depreciacaoDiaria = vlrDepr / diasMes;
				Double depreciacaoDiariaAcelerada = vlrDeprAcel / diasMes;
				Date fimPeriodo = DateUtil.nextDays(dataFinal, 1);
				Integer diasDepreciacao = DateUtil.diferenceDayBetweenDates(
						ContatoDateUtil.getFirstDayMonth(dataFinal),
						fimPeriodo);
				
				c.setValorDeprecAcelerada(depreciacaoDiariaAcelerada
						* diasDepreciacao);
				c.setValorDepreciacao(depreciacaoDiaria
						* diasDepreciacao);				 

				// Both calls receive c, so its depreciation values must already be set at this
				// point.
				c.setLoteContabil(CoreServiceFactory.getServiceLancamento()
						.integrarDepreciacaoBem(c, dataFinal));
				c.setLancamentoCtbGerencial(getLancamentoCtbGerencial(
						b.getBem(), c, dataFinal, empresa));
				// Recomputed with the scaled values. When it comes out exactly zero, the type is
				// flagged deprTotalmente, and findBensDepreciacao excludes it from later periods.
				Double dif = ContatoFormatUtil.arrredondarNumero(bcCalcInitDepr-(valorDepreciado+vlrDepr+vlrDeprAcel),2);
				if (dif<0)
					vlrDepr=vlrDepr - Math.abs(dif);
				
				if (dif==0)
					b.setDeprTotalmente((short) 1);
				
				// Must follow the value setting, since the PIS/COFINS base is the final
				// depreciation plus accelerated depreciation.
				calcularPisCofinsDepreciacaoBem(c);		
				
				toRet.add(c);
				
			}	
		}
		return toRet;
	}

	/**
	 * Returns, without duplicates, every depreciation type of an asset (b.bensTipoDepreciacao)
	 * when some type of that asset starts before the period. The tipoBem must have depreciar set
	 * to 1, the type must not be flagged fully depreciated (null counts as not), and the asset
	 * must belong to the company, optionally restricted to one asset.
	 */
	private List findBensDepreciacao(Date periodo, Empresa empresa, Bem bem) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "select distinct bt from DepreciacaoBem c " + 
						" right join c.bemTipoDepreciacao btd " +
						" right join btd.bem b " +
						" right join b.bensTipoDepreciacao bt " +
						" left join c.itemCiapDepreciacaoBaixaBem item " +
						" left join item.depreciacaoCiap dc" +
						" where btd.dataInicial < :periodo  " +
						" and b.tipoBem.depreciar = :depreciar " +  
						" and (bt.deprTotalmente<>:depr or bt.deprTotalmente is null) "+
						" and b.empresa=:empresa";
		if (bem!=null)
			query += " and b.identificador = :idBem";
		
		Query q = s.createQuery(query);
		q.setDate("periodo", periodo);
		q.setShort("depreciar", (short) 1);
		q.setEntity("empresa", empresa);
		q.setShort("depr", (short) 1);
		
		if (bem!=null)
			q.setLong("idBem", bem.getIdentificador());
		return q.list();
	}

	
	/**
	 * Adds the four non-appropriated portions of this period's rows for the asset to the stored
	 * total, which covers only the vrIcmsNaoApropriado column.
	 */
	private Double findSomaValorIcmsNaoApropriado(Bem bem, List<CiapBem> baseCiapMes) {
		
		Double vrIcmsNaoApropMes=0d;
		for (CiapBem d : baseCiapMes) {
			if (d.getBem().equals(bem))
				vrIcmsNaoApropMes+=(d.getVrIcmsDifAliqNaoApropriado() + d.getVrIcmsFreteNaoApropriado() + d.getVrIcmsNaoApropriado() + d.getVrIcmsStNaoApropriado());
		}
		
		Double valor = findValorIcmsNaoApropriadoPorBem(bem);
		valor+=vrIcmsNaoApropMes;
		return valor;
	}

	private Double findValorIcmsNaoApropriadoPorBem(Bem bem) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		// The right join and coalesce give 0 for an asset without CIAP rows; the null check guards
		// the same case.
		Query q = s.createQuery("select coalesce(sum(c.vrIcmsNaoApropriado),0) from CiapBem c right join c.bem b where b=:bem");
		q.setEntity("bem", bem);
		Double vlr = (Double) q.uniqueResult();
		if (vlr == null)
			vlr = 0d;
		return vlr;
	}

	/**
	 * Sum of normal plus accelerated depreciation over all entries of this depreciation type, or 0
	 * when there are none.
	 */
	private Double findSomaValorDeprNormal(BemTipoDepreciacao b) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select coalesce(sum(d.valorDepreciacao+d.valorDeprecAcelerada),0) from DepreciacaoBem d where d.bemTipoDepreciacao=:bemTp");
		q.setEntity("bemTp", b);
		Double value = (Double) q.uniqueResult();
		return value;
		
	}

	/**
	 * Same sum as findSomaValorDeprNormal, used by the non-normal branch.
	 */
	private Double findSomaValorDepr(BemTipoDepreciacao b) {
	
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select coalesce(sum(d.valorDepreciacao+d.valorDeprecAcelerada),0) from DepreciacaoBem d where d.bemTipoDepreciacao=:bemTp");
		q.setEntity("bemTp", b);
		Double value = (Double) q.uniqueResult();
		return value;
		
	}

	private LancamentoCtbGerencial getLancamentoCtbGerencial(Bem bem, DepreciacaoBem c, Date periodo, Empresa empresa) throws ExceptionService {
		return CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialDepreciacaoBens(bem, c, periodo, empresa);
	}

	/**
	 * Always sets a list on c, empty unless the asset is used for PIS/COFINS (flag 1) with credit
	 * nature code 09 or 11. In that case it holds one movement with installment 0, based on the
	 * period's depreciation. Example: a base of 150 at a 7.6 COFINS rate gives 11.40.
	 */
	private void calcularPisCofinsDepreciacaoBem(DepreciacaoBem c) {
		List dados = new ArrayList();
		Bem bem = c.getBemTipoDepreciacao().getBem();		
		if ((bem.getBemUsadoPisCofins().equals((short) 1) && ((bem.getBemSpedPisCofins().getNaturezaBCCredito().getCodigo().equals("09")) || (bem.getBemSpedPisCofins().getNaturezaBCCredito().getCodigo().equals("11"))))) {
			BemSpedPisCofins pc = bem.getBemSpedPisCofins();
			MovBemSpedPisCofins m = new MovBemSpedPisCofins();
			m.setBemSpedPisCofins(pc);
			m.setParcOperNaoBcCred(0.0);
			m.setVrBcCred(0.0);
			m.setVrOperDep(c.getValorDepreciacao() + c.getValorDeprecAcelerada());	
			m.setVrBcCofins(m.getVrOperDep() - m.getParcOperNaoBcCred());
			m.setVrBcPis(m.getVrOperDep() - m.getParcOperNaoBcCred());
			m.setVrCofins(m.getVrBcCofins() * pc.getAliquotaCofins() / 100);
			m.setVrPis(m.getVrBcPis() * pc.getAliquotaPis() / 100);
			m.setParcela((short) 0);
			dados.add(m);
		}
		c.setMovBemSpedPisCofins(dados);
	}	
	
	/**
	 * For each selected asset, the credit base net of the non-credit part is spread evenly over
	 * nrParcela. Example: a net base of 12000 over 12 installments gives 1000 a month, and PIS at
	 * 1.65 gives 16.50. vrBcCred keeps the full net base, not the monthly share.
	 */
	public  List <MovBemSpedPisCofins> calcularPisCofinsBem(Date dataFinal, Empresa empresa) {
		List bens = findBensSpedPisCofins(dataFinal, empresa);
		List toRet = new ArrayList();
		for (Object o : bens) {
			BemSpedPisCofins b = (BemSpedPisCofins) o;
			MovBemSpedPisCofins m = new MovBemSpedPisCofins();
			
			m.setBemSpedPisCofins(b);
			m.setVrBcCred((b.getVrBcCred() - b.getParcOperNaoBcCred()));
			m.setParcOperNaoBcCred(b.getParcOperNaoBcCred());
			m.setVrOperDep(m.getVrBcCred() / b.getNrParcela());
			m.setVrBcCofins(m.getVrBcCred() / b.getNrParcela());			
			m.setVrBcPis(m.getVrBcCred() / b.getNrParcela());
			m.setVrPis(m.getVrBcPis() * b.getAliquotaPis() / 100);
			m.setVrCofins(m.getVrBcCofins() * b.getAliquotaCofins() / 100);		
			
			Short ultParcela = findUltParcelaMovBemSpedPisCofins(b);			
			m.setParcela(ultParcela);
			
			toRet.add(m);
		}	
		return toRet;
	}

	/**
	 * Selects nature code 10 assets bought strictly before the period, used for PIS/COFINS and
	 * belonging to the company by identifier. They must also have fewer movements than nrParcela +
	 * 1 - nrParcelaInicial; with 12 installments starting at 1 they are selected while below 12.
	 */
	private List findBensSpedPisCofins(Date periodo, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct c from BemSpedPisCofins c where c.bem.dataCompra < :periodo "
							+" and c.bem.empresa.identificador=:empresa"
								+" and (c.naturezaBCCredito.codigo = :cod1)"
									+" and c.bem.bemUsadoPisCofins = :usado"
									+" and (select count(m) from MovBemSpedPisCofins m where m.bemSpedPisCofins = c) < (c.nrParcela + 1) - c.nrParcelaInicial");
		q.setDate("periodo", periodo);
		q.setString("cod1", "10");
		q.setShort("usado", (short) 1);
		q.setLong("empresa", empresa.getIdentificador());
		List l = q.list();
		return l;
	}	
	
	/**
	 * The installment number is nrParcelaInicial when no movement exists yet, otherwise the
	 * movement count plus nrParcelaInicial; for example, an initial 1 with 3 movements gives 4.
	 */
	public Short findUltParcelaMovBemSpedPisCofins(BemSpedPisCofins b) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select count(c) from MovBemSpedPisCofins c where c.bemSpedPisCofins = :bemSpedPisCofins");
		q.setEntity("bemSpedPisCofins", b);
		Long cont = (Long) q.uniqueResult();
		short nrParcelaInicial = b.getNrParcelaInicial();
		if (cont == null || cont == 0)
			return nrParcelaInicial;
		else {
			cont = cont + nrParcelaInicial;
			return cont.shortValue();
		}
	}	
	
}
