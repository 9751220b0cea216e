/*
 * Builds the aggregated-carrier net value listing. It loads the filtered payments, groups them per
 * carrier in query order, and turns each payment into a listing: getPagamento sums CT-es, pre-RPS
 * and consumptions, then setEventos adds advances and other events and recomputes the deposit.
 * getCte, getPreRps and getVeiculos build the document lines, and gerarXmlCteValorLiquido reuses
 * getCte to write one XML per CT-e. setEventos must run after getPagamento, because the deposit it
 * computes starts from the net final value that getPagamento sets.
 */
package selverio.service.impl.pagtotranspagregado;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CTeNFe;
import selverio.model.vo.ConjuntoTranspVeiculo;
import selverio.model.vo.ConjuntoTransportador;
import selverio.model.vo.Cte;
import selverio.model.vo.Endereco;
import selverio.model.vo.EventoTranspAgregado;
import selverio.model.vo.FormaPagEventoPagtoTranspAgregado;
import selverio.model.vo.ItemConsumoAtivo;
import selverio.model.vo.ItemConsumoPagtoTranspAgregado;
import selverio.model.vo.PagtoTranspAgregado;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Rps;
import selverio.model.vo.UnidadeFatTransporte;
import selverio.service.impl.pagtotranspagregado.model.ListagemAdiantamento;
import selverio.service.impl.pagtotranspagregado.model.ListagemConsumo;
import selverio.service.impl.pagtotranspagregado.model.ListagemCte;
import selverio.service.impl.pagtotranspagregado.model.ListagemCteNfe;
import selverio.service.impl.pagtotranspagregado.model.ListagemCtePlaca;
import selverio.service.impl.pagtotranspagregado.model.ListagemOutrosEventos;
import selverio.service.impl.pagtotranspagregado.model.ListagemPagtoTranspAgregado;
import selverio.service.impl.pagtotranspagregado.model.ListagemPreRps;
import selverio.service.impl.pagtotranspagregado.model.ListagemPreRpsPlaca;
import selverio.service.impl.pagtotranspagregado.model.ListagemTranspAgregado;

import org.hibernate.Query;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Net value of the payments to aggregated carriers: for each carrier, each payment with the CT-es
 * and pre-RPS it pays (gross, discount, net), the consumptions of the carrier's asset discounted
 * from it, and the total to deposit (net less consumptions). Each group is shown when its exibir
 * flag is 1; with exibirSomentePlacaPrincipal 1 only the main plate of each vehicle set is
 * listed. The payment's advances are discounted from the deposit and its other events add to or
 * take from it.
 */
class UtiLGeraRelArqValorLiquidoTranspAgreg {

	/**
	 * The returned list has one entry per carrier, each holding its payment listings and the sum
	 * of their deposits.
	 */
	List<ListagemTranspAgregado> gerarRelArqValorLiquidoTranspAgreg(Short filtrarDataPagamento, Date dataPagamentoInicial, Date dataPagamentoFinal, Short filtrarTranspAgregado,
			Long transpAgregadoInicial, Long transpAgregadoFinal, Short exibirSomentePlacaPrincipal, Short exibirCtes, Short exibirPreRps, Short exibirConsumos,
			Short exibirAdiantamentos, Short exibirOutrosEventos, Short filtrosEventos, List<EventoTranspAgregado> listEventos) {
		// "where 1 = 1" lets each optional clause start with "and". Ordering by carrier then date
		// keeps each carrier's payments together and dated in sequence.
		String hql = " select p from PagtoTranspAgregado p inner join p.transportadorAgregado t where 1 = 1 "
				+ (sim(filtrarDataPagamento) ? " and p.dataPagamento between :dataInicial and :dataFinal " : "")
				+ (sim(filtrarTranspAgregado) ? " and t.identificador between :transpInicial and :transpFinal " : "")
				+ " order by t.identificador, p.dataPagamento ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		// Bindings mirror the optional clauses above; a filter flag other than 1 leaves both the
		// clause and its parameters out.
		if (sim(filtrarDataPagamento)) {
			q.setDate("dataInicial", dataPagamentoInicial);
			q.setDate("dataFinal", dataPagamentoFinal);
		}
		if (sim(filtrarTranspAgregado)) {
			q.setLong("transpInicial", transpAgregadoInicial);
			q.setLong("transpFinal", transpAgregadoFinal);
		}

		// Keyed by carrier id, the map keeps first-seen order, which the order by makes ascending
		// carrier id.
		LinkedHashMap<Long, ListagemTranspAgregado> transportadores = new LinkedHashMap<Long, ListagemTranspAgregado>();
		for (Object o : q.list()) {
			PagtoTranspAgregado pagto = (PagtoTranspAgregado) o;
			Pessoa pessoa = pagto.getTransportadorAgregado().getPessoa();
			Long idTransp = pagto.getTransportadorAgregado().getIdentificador();
			ListagemTranspAgregado transp = transportadores.get(idTransp);
			// The carrier's name and CNPJ are taken from its first payment only.
			if (transp == null) {
				transp = new ListagemTranspAgregado();
				transp.setIdTranspAgregado(idTransp);
				transp.setNomeTranspAgregado(pessoa.getNome());
				transp.setCnpjTranspAgregado(pessoa.getComplemento().getCnpj());
				transportadores.put(idTransp, transp);
			}
			// Display flags only decide which tables are filled; the totals always include every
			// CT-e, pre-RPS and consumption.
			ListagemPagtoTranspAgregado listagem = getPagamento(pagto, sim(exibirSomentePlacaPrincipal), sim(exibirCtes), sim(exibirPreRps), sim(exibirConsumos));
			// The event list acts as a filter only when filtrosEventos is 1; null lets every event
			// of the payment count.
			setEventos(listagem, pagto, sim(exibirAdiantamentos), sim(exibirOutrosEventos), sim(filtrosEventos) ? listEventos : null);
			transp.getListagemPagtoTranspAgregado().add(listagem);
			// The carrier total is the running sum of its payments' deposits, for example 510 plus
			// 300 gives 810.
			transp.setVrTotalDeposito(transp.getVrTotalDeposito() + listagem.getVrTotalDeposito());
		}
		return new ArrayList<ListagemTranspAgregado>(transportadores.values());
	}

	/**
	 * Gross and discount are summed over both the CT-es and the pre-RPS that the payment pays,
	 * whether or not they are shown.
	 */
	private ListagemPagtoTranspAgregado getPagamento(PagtoTranspAgregado pagto, boolean somentePrincipal, boolean exibirCtes, boolean exibirPreRps, boolean exibirConsumos) {
		ListagemPagtoTranspAgregado l = new ListagemPagtoTranspAgregado();
		l.setIdPagtoTranspAgregado(pagto.getIdentificador());
		l.setDataInicial(pagto.getDataInicial());
		l.setDataFinal(pagto.getDataFinal());
		l.setDataPagamento(pagto.getDataPagamento());

		double bruto = 0D;
		double desconto = 0D;
		// The CT-es come through the link entity between CT-e and payment, in CT-e number order.
		List ctes = CoreBdUtil.getInstance().getSession()
				.createQuery(" select c.cte from CteNfPagtoTranspAgregado c where c.pagtoTranspAgregado = :pagto order by c.cte.numero ").setEntity("pagto", pagto).list();
		for (Object o : ctes) {
			ListagemCte cte = getCte((Cte) o, somentePrincipal);
			bruto += cte.getVrBruto();
			desconto += cte.getVrDesconto();
			if (exibirCtes) {
				l.getListagemCte().add(cte);
			}
		}
		// Pre-RPS are those whose payment link points to this payment, in RPS number order.
		List rpss = CoreBdUtil.getInstance().getSession()
				.createQuery(" select r from Rps r where r.rpsPagtoTranspAgregado.pagtoTranspAgregado = :pagto order by r.numero ").setEntity("pagto", pagto).list();
		for (Object o : rpss) {
			ListagemPreRps rps = getPreRps((Rps) o, somentePrincipal);
			bruto += rps.getVrBruto();
			desconto += rps.getVrDesconto();
			if (exibirPreRps) {
				l.getListagemPreRps().add(rps);
			}
		}
		double consumo = 0D;
		// A payment with no consumption collection has zero consumption.
		if (pagto.getItemConsumoPagtoTranspAgregado() != null) {
			for (ItemConsumoPagtoTranspAgregado item : pagto.getItemConsumoPagtoTranspAgregado()) {
				ItemConsumoAtivo ic = item.getItemConsumoAtivo();
				ListagemConsumo c = new ListagemConsumo();
				c.setData(ic.getConsumoAtivo() != null ? ic.getConsumoAtivo().getDataMovimentacao() : null);
				c.setProduto(ic.getProduto() != null ? ic.getProduto().getNome() : null);
				c.setValorUnitario(vr(ic.getValorUnitario()));
				c.setValorDesconto(vr(ic.getValorDesconto()));
				c.setValorTotal(vr(ic.getValorTotal()));
				// Consumption sums each item's total value, with null read as zero.
				consumo += c.getValorTotal();
				if (exibirConsumos) {
					l.getListagemConsumo().add(c);
				}
			}
		}
		l.setVrTotalBruto(bruto);
		l.setVrTotalDesconto(desconto);
		// With gross 1000, discount 50 and consumption 200, the net is 950 and the net final 750.
		l.setVrTotalLiquido(bruto - desconto);
		l.setVrTotalConsumo(consumo);
		l.setVrTotalLiquidoFinal(bruto - desconto - consumo);
		// This deposit is provisional; setEventos recomputes it once advances and events are
		// summed.
		l.setVrTotalDeposito(l.getVrTotalLiquidoFinal() - l.getVrTotalAdiantamento() + l.getVrTotalOutrosEventos());
		return l;
	}

	/**
	 * The events of the payment: advances (events marked adiantamento) are discounted from the
	 * deposit, the other events add their provento or take off their desconto (tipoEvento 1). With
	 * a list of events as filter only those events count. Each table is shown when its exibir
	 * flag is 1; the totals count either way.
	 */
	private void setEventos(ListagemPagtoTranspAgregado l, PagtoTranspAgregado pagto, boolean exibirAdiantamentos, boolean exibirOutrosEventos, List<EventoTranspAgregado> eventos) {
		// The event entries of the payment, in identifier order, feed both the advances and the
		// other events.
		List formas = CoreBdUtil.getInstance().getSession()
				.createQuery(" select f from FormaPagEventoPagtoTranspAgregado f where f.pagtoTranspAgregado = :pagto order by f.identificador ").setEntity("pagto", pagto).list();
		for (Object o : formas) {
			FormaPagEventoPagtoTranspAgregado f = (FormaPagEventoPagtoTranspAgregado) o;
			EventoTranspAgregado evento = f.getEventoTranspAgregado();
			// Events outside the filter list are skipped entirely, so they count neither in tables
			// nor in totals.
			if (eventos != null && !eventos.contains(evento)) {
				continue;
			}
			// An event whose adiantamento flag is 1 is an advance; null or any other value treats
			// it as another event.
			if (sim(evento.getAdiantamento())) {
				ListagemAdiantamento a = new ListagemAdiantamento();
				a.setIdAdiantamento(f.getIdentificador());
				a.setData(f.getData());
				a.setValor(vr(f.getValor()));
				a.setParcela(f.getParcela());
				a.setTotalParcela(f.getTotalParcela());
				a.setDataVencimento(f.getDataVencimento());
				a.setVrParcela(vr(f.getValorParcela()));
				a.setObservacao(f.getObservacao());
				// Only the installment value is discounted. An advance of 900 in 3 installments of
				// 300 takes 300 from this payment.
				l.setVrTotalAdiantamento(l.getVrTotalAdiantamento() + a.getVrParcela());
				if (exibirAdiantamentos) {
					l.getListagemAdiantamento().add(a);
				}
			} else {
				ListagemOutrosEventos e = new ListagemOutrosEventos();
				e.setEvento(evento.getDescricao());
				e.setTipoEvento(evento.getTipoEvento());
				e.setReferencia(vr(f.getReferencia()));
				// tipoEvento 1 makes the value a discount; null or any other type makes it an
				// earning.
				if (evento.getTipoEvento() != null && evento.getTipoEvento().shortValue() == 1) {
					e.setValorDesconto(vr(f.getValor()));
				} else {
					e.setValorProvento(vr(f.getValor()));
				}
				e.setObservacao(f.getObservacao());
				// Only one of the two values was set above, so each event moves the total one way.
				// For example, an earning of 100 and a discount of 40 give +60.
				l.setVrTotalOutrosEventos(l.getVrTotalOutrosEventos() + e.getValorProvento() - e.getValorDesconto());
				if (exibirOutrosEventos) {
					l.getListagemOutrosEventos().add(e);
				}
			}
		}
		// Deposit is net final less advances plus other events: 750 − 300 + 60 = 510.
		l.setVrTotalDeposito(l.getVrTotalLiquidoFinal() - l.getVrTotalAdiantamento() + l.getVrTotalOutrosEventos());
	}

	/**
	 * Builds a CT-e line; each optional part (invoice, predominant product, sender, recipient,
	 * address, city) is filled only when present.
	 */
	private ListagemCte getCte(Cte cte, boolean somentePrincipal) {
		ListagemCte l = new ListagemCte();
		l.setNumeroCte(cte.getNumero());
		l.setDataEmissao(cte.getDataEmissao());
		l.setChaveCte(cte.getChaveCte());
		l.setTipoOperacao(cte.getTipoOperacaoFrete() != null ? cte.getTipoOperacaoFrete().toString() : null);
		if (cte.getFaturaCte() != null) {
			l.setFatura(cte.getFaturaCte().getIdentificador());
		}
		if (cte.getCteInfCarga() != null && cte.getCteInfCarga().getProdutoPredominante() != null) {
			l.setProdPredominante(cte.getCteInfCarga().getProdutoPredominante().getNome());
		}
		if (cte.getRemetenteDestinatario() != null) {
			UnidadeFatTransporte remet = cte.getRemetenteDestinatario().getPessoaRemetente();
			if (remet != null) {
				Pessoa p = remet.getPessoaTransporte().getPessoa();
				Endereco e = remet.getEndereco();
				l.setNomeRemet(p.getNome());
				l.setCnpjRemet(p.getComplemento().getCnpj());
				l.setInscrEstRemet(remet.getInscricaoEstadual());
				if (e != null) {
					l.setEnderecoRemet(e.getLogradouro());
					l.setNumeroRemet(e.getNumero());
					l.setBairroRemet(e.getBairro());
					l.setCepRemet(e.getCep());
					l.setCidadeRemet(e.getCidade() != null ? e.getCidade().getDescricao() : null);
					// The state comes through the city, so an address without a city leaves both
					// city and state empty.
					l.setUfRemet(e.getCidade() != null ? e.getCidade().getUf().getSigla() : null);
				}
			}
			UnidadeFatTransporte dest = cte.getRemetenteDestinatario().getPessoaDestinatario();
			if (dest != null) {
				Pessoa p = dest.getPessoaTransporte().getPessoa();
				Endereco e = dest.getEndereco();
				l.setNomeDest(p.getNome());
				l.setCnpjDest(p.getComplemento().getCnpj());
				l.setInscrEstDest(dest.getInscricaoEstadual());
				if (e != null) {
					l.setEnderecoDest(e.getLogradouro());
					l.setNumeroDest(e.getNumero());
					l.setBairroDest(e.getBairro());
					l.setCepDest(e.getCep());
					l.setCidadeDest(e.getCidade() != null ? e.getCidade().getDescricao() : null);
					l.setUfDest(e.getCidade() != null ? e.getCidade().getUf().getSigla() : null);
				}
			}
		}
		// One entry per linked NF-e, holding only its number.
		if (cte.getCteNfe() != null) {
			for (CTeNFe nfe : cte.getCteNfe()) {
				ListagemCteNfe n = new ListagemCteNfe();
				n.setNumeroNota(nfe.getNrNota());
				l.getListagemCteNfe().add(n);
			}
		}
		// Plates follow the same main-plate rule as the pre-RPS.
		for (ConjuntoTranspVeiculo v : getVeiculos(cte.getConjuntoTransportador(), somentePrincipal)) {
			ListagemCtePlaca placa = new ListagemCtePlaca();
			placa.setPlaca(v.getVeiculo().getPlaca());
			placa.setPrincipal(v.getPlacaPrincipal());
			l.getListagemCtePlaca().add(placa);
		}
		// Gross and discount are set only when the CT-e has its tax values.
		if (cte.getCteVlrImpostos() != null) {
			l.setVrBruto(vr(cte.getCteVlrImpostos().getVrPrestacao()));
			l.setVrDesconto(vr(cte.getCteVlrImpostos().getVrDesconto()));
		}
		// Net is gross less discount, for example 1200 − 100 = 1100, and the same value is the one
		// to issue.
		l.setVrLiquido(l.getVrBruto() - l.getVrDesconto());
		l.setVrEmitirCte(l.getVrLiquido());
		return l;
	}

	private ListagemPreRps getPreRps(Rps rps, boolean somentePrincipal) {
		ListagemPreRps l = new ListagemPreRps();
		l.setNumeroRps(rps.getNumero());
		l.setDataEmissao(rps.getDataEmissao());
		l.setNumeroNFse(rps.getNumeroNFse());
		l.setTipoOperacao(rps.getTipoOperacao() != null ? rps.getTipoOperacao().toString() : null);
		l.setQtdMerc(vr(rps.getQuantidadeTotalCarga()));
		if (rps.getDestinatario() != null) {
			l.setNomeDest(rps.getDestinatario().getNome());
			l.setCnpjDest(rps.getDestinatario().getComplemento().getCnpj());
		}
		for (ConjuntoTranspVeiculo v : getVeiculos(rps.getConjuntoTransportador(), somentePrincipal)) {
			ListagemPreRpsPlaca placa = new ListagemPreRpsPlaca();
			placa.setPlaca(v.getVeiculo().getPlaca());
			placa.setPrincipal(v.getPlacaPrincipal());
			l.getListagemPreRpsPlaca().add(placa);
		}
		l.setVrBruto(vr(rps.getValorServico()));
		// The discount is the sum of the unconditional and conditional discounts: 30 + 20 on a
		// service of 500 gives a net of 450.
		l.setVrDesconto(vr(rps.getValorDescontoIncondicionado()) + vr(rps.getValorDescontoCondicionado()));
		l.setVrLiquido(l.getVrBruto() - l.getVrDesconto());
		l.setVrEmitirPreRps(l.getVrLiquido());
		return l;
	}

	/**
	 * Returns an empty list when there is no vehicle set; otherwise it returns every vehicle, or
	 * only those whose placaPrincipal is 1.
	 */
	private List<ConjuntoTranspVeiculo> getVeiculos(ConjuntoTransportador conjunto, boolean somentePrincipal) {
		List<ConjuntoTranspVeiculo> veiculos = new ArrayList<ConjuntoTranspVeiculo>();
		if (conjunto == null || conjunto.getConjuntoTranspVeiculo() == null) {
			return veiculos;
		}
		for (ConjuntoTranspVeiculo v : conjunto.getConjuntoTranspVeiculo()) {
			if (!somentePrincipal || (v.getPlacaPrincipal() != null && v.getPlacaPrincipal().shortValue() == 1)) {
				veiculos.add(v);
			}
		}
		return veiculos;
	}

	/**
	 * One XML per CT-e of the carrier's payments with the value the carrier is to issue his own
	 * CT-e for: key, number, gross, discount, net and value to issue. The CT-es are read from each
	 * payment, so they get their XML whether or not the listing showed them.
	 */
	List<String> gerarXmlCteValorLiquido(ListagemTranspAgregado listagem) {
		// CT-es are queried again by payment id, and getCte runs without the main-plate filter,
		// since the XML holds only values.
		List<String> xmls = new ArrayList<String>();
		for (ListagemPagtoTranspAgregado pagto : listagem.getListagemPagtoTranspAgregado()) {
			for (Object o : CoreBdUtil.getInstance().getSession().createQuery(" select c.cte from CteNfPagtoTranspAgregado c where c.pagtoTranspAgregado.identificador = :pagto order by c.cte.numero ")
					.setLong("pagto", pagto.getIdPagtoTranspAgregado()).list()) {
				ListagemCte cte = getCte((Cte) o, false);
				Element raiz = new Element("cteValorLiquido");
				raiz.addContent(new Element("CNPJTransportador").setText(listagem.getCnpjTranspAgregado()));
				raiz.addContent(new Element("chCTe").setText(cte.getChaveCte()));
				raiz.addContent(new Element("nCT").setText(String.valueOf(cte.getNumeroCte())));
				raiz.addContent(new Element("vPrest").setText(valor(cte.getVrBruto())));
				raiz.addContent(new Element("vDesc").setText(valor(cte.getVrDesconto())));
				raiz.addContent(new Element("vLiq").setText(valor(cte.getVrLiquido())));
				raiz.addContent(new Element("vEmitir").setText(valor(cte.getVrEmitirCte())));
				// Each CT-e becomes its own pretty-printed XML string, carrying the carrier's CNPJ
				// from the listing.
				xmls.add(new XMLOutputter(Format.getPrettyFormat()).outputString(new Document(raiz)));
			}
		}
		return xmls;
	}

	private static String valor(Double v) {
		// Locale.US gives a point as decimal separator with two places: 1234.5 becomes "1234.50"
		// and null becomes "0.00".
		return String.format(Locale.US, "%.2f", v != null ? v : 0D);
	}

	private static double vr(Double v) {
		return v != null ? v : 0D;
	}

	private static boolean sim(Short valor) {
		// Only 1 means yes; null and every other value mean no.
		return valor != null && valor.shortValue() == 1;
	}
}
